/*
 * Binds StoreServiceDsServiceModel services into the store service list layout for the
 * BGARecyclerViewAdapter base. fillData writes the name, the price with a 元 suffix and the
 * duration with a 分钟 suffix, each only when it is neither null nor the string "null". It loads the
 * service icon through KJBitmap with a centered bt_avatar fallback, and slides the row in through
 * setAnimation.
 */
package com.alvetec.ali.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.StoreServiceDsServiceModel;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class StoreServiceDsServiceListAdapter extends BGARecyclerViewAdapter<StoreServiceDsServiceModel> {

	/**
	 * Highest position animated so far. Starting at -1 lets position 0 animate on the first bind.
	 */
	private int lastPosition = -1;
	private List list;
	private Context mContext;

	public StoreServiceDsServiceListAdapter(RecyclerView recyclerView,Context mContext) {
		super(recyclerView, R.layout.item_store_ds_server_list);
		this.mContext = mContext;
	}

	private void setAnimation(View itemView, int curPosition) {
		// If the bound view wasn't previously displayed on screen, it's
		// animated
		if (curPosition > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(
					itemView.getContext(), R.anim.bottom_in);
			itemView.startAnimation(animation);
			// Example: with positions 0 to 7 bound, lastPosition is 7, so binding position 4 again
			// on scroll back does not animate it.
			lastPosition = curPosition;
		}
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position,
			StoreServiceDsServiceModel model) {
		if (model.getServeName() != null
				&& !"null".equals(model.getServeName())) {
			helper.setText(R.id.store_server_title_tv, model.getServeName());
		}
		if (model.getServePrice() != null
				&& !"null".equals(model.getServePrice())) {
			helper.setText(R.id.store_server_price_tv, model.getServePrice()
					+ "元");
		}
		if (model.getServeDuration() != null
				&& !"null".equals(model.getServeDuration())) {
			helper.setText(R.id.service_commont_all, model.getServeDuration()
					+ "分钟");
		}
		final ImageView imageView = helper.getView(R.id.store_server_title_icon);
		// An empty URL is neither null nor "null", so it goes to KJBitmap. If that load fails,
		// onFailure shows the same centered placeholder.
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
		// Animates the item_special_acton view, the row's view in the item_store_ds_server_list
		// layout.
		setAnimation(helper.getView(R.id.item_special_acton), position);
	}

	@Override
	public void setItemChildListener(BGAViewHolderHelper helper) {
	}

}
