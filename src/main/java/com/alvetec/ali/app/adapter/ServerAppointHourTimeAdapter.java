/*
 * Binds ServerAppointHourInfo time slots into the hour slot layout for the BGARecyclerViewAdapter
 * base. fillData writes the slot's time range. checkStatus then styles the slot background and
 * both text colors from its schedule status and selection flag. Last, setAnimation slides the slot
 * in the first time a higher position is bound.
 */
package com.alvetec.ali.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.ServerAppointHourInfo;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;

public class ServerAppointHourTimeAdapter extends BGARecyclerViewAdapter<ServerAppointHourInfo> {

	/**
	 * Kept across all binds. Starting at -1 lets position 0 animate first.
	 */
	private int lastPosition = -1;

	public ServerAppointHourTimeAdapter(RecyclerView recyclerView) {
		super(recyclerView, R.layout.item_server_appoint_hour_time);
	}
    /**
     * Only a few statuses restyle the slot. A null status changes nothing. An empty status is a
     * free slot, styled by getIsSelecter. forbidden, subscribe and overdue all share the
     * unavailable style. Any other status leaves the view's previous style in place.
     */
    private void checkStatus(BGAViewHolderHelper helper, int position,ServerAppointHourInfo model){
    	LinearLayout hourTimeLinearLayout = helper.getView(R.id.timeindex_layout);
    	if(model.getScheduleStatus() !=null){
    	if (model.getScheduleStatus().equals("")) {
    		if(model.getIsSelecter()){
    			hourTimeLinearLayout.setBackgroundResource(R.drawable.istime_selecter_bg);
    			helper.setTextColor(R.id.history_day_tv, mContext.getResources().getColor(R.color.appoint_time_bg));
    			helper.setTextColor(R.id.history_time_tv, mContext.getResources().getColor(R.color.appoint_time_bg));
				
			}else{
    		   hourTimeLinearLayout.setBackgroundResource(R.drawable.istime_normal_bg);
    		   helper.setTextColor(R.id.history_day_tv, mContext.getResources().getColor(R.color.h2));
    		   helper.setTextColor(R.id.history_time_tv, mContext.getResources().getColor(R.color.h2));
			}
		}else if(model.getScheduleStatus().equals("forbidden")||
    			model.getScheduleStatus().equals("subscribe")||
    			model.getScheduleStatus().equals("overdue")){
    		   hourTimeLinearLayout.setBackgroundResource(R.drawable.istime_unavaliable_bg);
    		   helper.setTextColor(R.id.history_day_tv, mContext.getResources().getColor(R.color.appoint_time_bg));
    		   helper.setTextColor(R.id.history_time_tv, mContext.getResources().getColor(R.color.appoint_time_bg));
    	   }
    	}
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
			ServerAppointHourInfo model) {
		if (!"null".equals(model.getScheduleTimeStart())&& !"null".equals(model.getScheduleTimeEnd())) {
			// Keeps the first five characters of each time, so start and end values such as
			// "09:30:00" and "10:00:00" show as "09:30-10:00". Both values must therefore be at
			// least five characters long.
			helper.setText(R.id.history_time_tv,model.getScheduleTimeStart().substring(0, 5)+"-"+model.getScheduleTimeEnd().substring(0, 5));
		}
			checkStatus(helper, position, model);
			setAnimation(helper.getView(R.id.timeindex_layout), position);
	}

	@Override
	public void setItemChildListener(BGAViewHolderHelper helper) {
	}

}
