/*
 * Binds ServerAppointInfo items into the month list layout for the BGARecyclerViewAdapter base.
 * fillData formats the month time with StringUtils.friendly_time_tech, colors the row by its
 * selection flag and runs the slide-in animation. The animation plays only for positions beyond
 * the highest one already animated.
 */
package com.alvetec.ali.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.ServerAppointInfo;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;

public class ServerAppointDayAdapter extends BGARecyclerViewAdapter<ServerAppointInfo> {

	private int lastPosition = -1;

	public ServerAppointDayAdapter(RecyclerView recyclerView) {
		super(recyclerView, R.layout.item_server_appoint_month);
	}

	private void setAnimation(View itemView, int curPosition) {
		// If the bound view wasn't previously displayed on screen, it's
		// animated
		if (curPosition > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(
					itemView.getContext(), R.anim.bottom_in);
			itemView.startAnimation(animation);
			lastPosition = curPosition;
		}
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position,
			ServerAppointInfo model) {
		// When the value is the string "null", setText is not called for this row at all.
		if (!"null".equals(model.getMonthTime())) {
			helper.setText(R.id.server_appoint_month_time_tv,
					StringUtils.friendly_time_tech(model.getMonthTime()));
		}
		// Both branches set a color, so a recycled row always gets the color of its own selection
		// state: layout_bg when selected, appoint_time_status_bg otherwise.
		if (model.getIsSelecter()) {
			helper.setBackgroundColor(R.id.item_server_appoint_month, mContext
					.getResources().getColor(R.color.layout_bg));
		} else {
			helper.setBackgroundColor(R.id.item_server_appoint_month, mContext
					.getResources().getColor(R.color.appoint_time_status_bg));
		}
		setAnimation(helper.getView(R.id.item_server_appoint_month), position);
	}

	@Override
	public void setItemChildListener(BGAViewHolderHelper helper) {
	}

}
