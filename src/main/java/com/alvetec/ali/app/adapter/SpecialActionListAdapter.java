/*
 * Binds BonusActionInfo promotions into the special action list layout for the
 * BGARecyclerViewAdapter base. fillData sets the state label from the used and expired flags, then
 * the name and the image, which KJBitmap loads with a bt_avatar fallback. It also builds the
 * validity period from the start and end times through changeTimeShow, and sets the code. Name,
 * image and code are skipped when null or the string "null". Each row then goes through
 * setAnimation, which animates only positions above the highest already animated.
 */
package com.alvetec.ali.app.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.BonusActionInfo;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class SpecialActionListAdapter extends BGARecyclerViewAdapter<BonusActionInfo> {

	private int lastPosition = -1;

	/**
	 * Keeps the part before the first space and turns dashes into dots, so "YYYY-MM-DD hh:mm:ss"
	 * becomes "YYYY.MM.DD". A value with no space is converted whole.
	 */
	private String changeTimeShow(String time) {
		 String[] arrayTime = time.split(" ");
		 String newTime=arrayTime[0].replace("-", ".");   
		return newTime;
	}

	public SpecialActionListAdapter(RecyclerView recyclerView) {
		super(recyclerView, R.layout.item_special_action_list);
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
			BonusActionInfo model) {
		TLog.error("model.getIsUsed()"+model.getIsUsed()+"model.getIsExpired()");
		TextView stateTv = helper.getView(R.id.promotion_tv_state);
		// A null or "null" used flag leaves the state label untouched. "Y" marks the promotion
		// used on red; any other value marks it usable on green.
		if (model.getIsUsed() != null && !"null".equals(model.getIsUsed())) {
			if ("Y".equals(model.getIsUsed())) { // 已使用
				stateTv.setText(mContext.getString(R.string.promotion_used));
				stateTv.setBackgroundResource(R.drawable.promotion_red_bg);
				// 已过期
				if (model.getIsExpired() != null
						&& !"null".equals(model.getIsExpired())) {
					// An expired, used promotion gets the promotion_pass text but keeps the red
					// background set above.
					if ("Y".equals(model.getIsExpired())) {
						stateTv.setText(mContext
								.getString(R.string.promotion_pass));
					}
				}
			} else {
				stateTv.setText(mContext.getString(R.string.promotion_used_able));
				stateTv.setBackgroundResource(R.drawable.promotion_green_bg);
			}
		}
		
		// 名称
		if (model.getSpecialName() != null
				&& !"null".equals(model.getSpecialName())) {
			helper.setText(R.id.promotion_list_desc_tv_name,
					model.getSpecialName());
		}

		// 图片
		final ImageView imageView = helper.getView(R.id.promotion_list_iv);
		if (model.getImgUrl() == null || "null".equals(model.getImgUrl())) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// 设置ImageView显示的图片
			imageView.setImageResource(R.drawable.bt_avatar);
		} else {
			KJBitmap kjb = new KJBitmap();
			kjb.display(imageView, model.getImgUrl(), new BitmapCallBack() {
				@Override
				public void onFailure(Exception e) {
					super.onFailure(e);
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageView.setImageResource(R.drawable.bt_avatar);
				}

				@Override
				public void onSuccess(Bitmap bitmap) {
					super.onSuccess(bitmap);
				}

			});
		}

		// 优惠时间
		String timeStr = "";
		if (model.getSpecialStartTime() != null
				&& !"null".equals(model.getSpecialStartTime())) {
			timeStr = changeTimeShow(model.getSpecialStartTime()) + "-";
		}
		// The end time decides the format. Start and end give "start-end", and an end alone gives
		// just the end. A missing end replaces everything with permanent_validity, even when a
		// start was set.
		if (model.getSpecialEndTime() != null
				&& !"null".equals(model.getSpecialEndTime())) {
			timeStr = timeStr + changeTimeShow(model.getSpecialEndTime());
		}else{
			timeStr = mContext.getResources().getString(R.string.permanent_validity);
		}
		helper.setText(R.id.promotion_tv_time, timeStr);

		// 优惠码
		if (model.getSpecialCode() != null
				&& !"null".equals(model.getSpecialCode())) {
			helper.setText(R.id.promotion_tv_code, model.getSpecialCode());
		}
		
		setAnimation(helper.getView(R.id.item_special_acton), position);
	}

	@Override
	public void setItemChildListener(BGAViewHolderHelper helper) {
	}

}
