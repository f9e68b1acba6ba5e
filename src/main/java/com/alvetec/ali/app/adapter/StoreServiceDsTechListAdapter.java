/*
 * Binds technician entries into RecyclerView rows: fillData copies the name, order count and
 * description into their text views, loads the avatar image with a fallback picture, and fades in
 * the row the first time its position is reached while scrolling forward. The shared lastPosition
 * counter is the only state kept across binds.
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
import com.alvetec.ali.app.entity.StoreServiceDsTechModel;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;

import org.kymjs.kjframe.bitmap.BitmapCallBack;
import org.kymjs.kjframe.KJBitmap;

public class StoreServiceDsTechListAdapter extends BGARecyclerViewAdapter<StoreServiceDsTechModel> {
    private Context mContext;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;//list中上次显示动画view的position
    public StoreServiceDsTechListAdapter(RecyclerView mRecyclerView,Context context) {
        super(mRecyclerView, R.layout.item_store_service_ds_tech);
        this.mContext = context;
    }
    /**
     * 渐变RecyclerView中的View
     *
     * @param position 当前被显示的view
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the highest one seen animate, so scrolling back shows no fade:
        // binding 0, 1 and 2 animates each, then rebinding 1 does nothing because 1 > 2 is false.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.item_fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StoreServiceDsTechModel model) {
        // A field that is null or the literal text "null" is skipped, leaving the view's current
        // text in place.
        if (model.getWorkerName() != null && !"null".equals(model.getWorkerName())) {
            helper.setText(R.id.store_service_ds_tech_item_name, model.getWorkerName());
        }
        if (model.getOrderCount() != null && !"null".equals(model.getOrderCount())) {
            // The order count is shown with the 单 suffix appended, so "12" becomes "12单".
            helper.setText(R.id.store_service_ds_tech_item_number, model.getOrderCount() + "单");
        }
        if (model.getDescription() != null && !"null".equals(model.getDescription())) {
            helper.setText(R.id.store_service_ds_tech_item_talents, model.getDescription());
        }

        final ImageView view = helper.getView(R.id.store_service_ds_tech_image_item);

        // Without an avatar address the default store image is shown centered inside the view, the
        // same look the failure callback sets when loading fails.
        if (model.getAvater() != null && !"null".equals(model.getAvater())) {
            KJBitmap kjb = new KJBitmap();
            kjb.display(view, model.getAvater(), new BitmapCallBack() {
                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    view.setImageResource(R.drawable.store_default_image);
                }

                @Override
                public void onSuccess(Bitmap b) {
                    super.onSuccess(b);
                }

            });
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageResource(R.drawable.store_default_image);
        }

        setAnimation(helper.getView(R.id.main_mode_image), position);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {

    }
}
