/*
 * Binds RoomServerListInfo items into the room service list layout through the
 * BGARecyclerViewAdapter base, which calls fillData for each row. fillData writes the name,
 * duration and price, treating the string "null" as no value. It loads the image with KJBitmap or
 * falls back to the bt_avatar placeholder, then hands the row to setAnimation. lastPosition is
 * kept across binds, so each row slides in only the first time it is reached while scrolling down.
 */
package com.alvetec.ali.app.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.RoomServerListInfo;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class RoomServiceAdapter extends BGARecyclerViewAdapter<RoomServerListInfo> {

	/**
	 * Highest position animated so far. Starting at -1 lets position 0 animate on the first bind.
	 */
	private int lastPosition = -1;

	public RoomServiceAdapter(RecyclerView recyclerView) {
		super(recyclerView, R.layout.item_room_server_list);
	}

	private void setAnimation(View itemView, int curPosition) {
		// If the bound view wasn't previously displayed on screen, it's
		// animated
		if (curPosition > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(
					itemView.getContext(), R.anim.bottom_in);
			itemView.startAnimation(animation);
			// Example: after positions 0 to 5 are bound, lastPosition is 5, so binding position 3
			// again while scrolling back up starts no animation.
			lastPosition = curPosition;
		}
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position,
			RoomServerListInfo model) {
		if (!"null".equals(model.getServeName())) {
			helper.setText(R.id.room_service_name_tv, model.getServeName());
		} else {
			helper.setText(R.id.room_service_name_tv, "");
		}
		final ImageView view = helper.getView(R.id.room_service_list_iv);
		// The "null" check comes first. A missing or empty URL also falls back to the centered
		// bt_avatar placeholder.
		if ("null".equals(model.getImgUrl()) || model.getImgUrl() == null
				|| model.getImgUrl().equals("")) {
			view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// 设置ImageView显示的图片
			view.setImageResource(R.drawable.bt_avatar);
		} else {
			// A new KJBitmap is made on each bind. On failure the same centered placeholder as in
			// the empty-URL case is shown; on success the base callback is left to handle display.
			KJBitmap kjb = new KJBitmap();
			kjb.display(view, model.getImgUrl(), new BitmapCallBack() {
				@Override
				public void onFailure(Exception e) {
					super.onFailure(e);
					view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					view.setImageResource(R.drawable.bt_avatar);
				}

				@Override
				public void onSuccess(Bitmap bitmap) {
					super.onSuccess(bitmap);
				}

			});
		}

		if (!"null".equals(model.getServeDuration())
				&& !"".equals(model.getServeDuration())) {
			// The duration sits between the beili_duration and second strings. An empty duration
			// clears the line.
			helper.setText(R.id.room_service_time_tv, mContext.getResources()
					.getString(R.string.beili_duration)
					+ model.getServeDuration()
					+ mContext.getResources().getString(R.string.second));
		} else {
			helper.setText(R.id.room_service_time_tv, "");
		}

		// The price is followed by the unit_money string. The string "null" blanks the field, so a
		// recycled row does not keep an old price.
		if (!"null".equals(model.getServePrice())) {
			helper.setText(R.id.room_service_price_tv, model.getServePrice()
					+ mContext.getResources().getString(R.string.unit_money));
		} else {
			helper.setText(R.id.room_service_price_tv, "");
		}
		setAnimation(helper.getView(R.id.item_room_server), position);
	}

	@Override
	public void setItemChildListener(BGAViewHolderHelper helper) {
	}

}
