/*
 * Binds store entries into RecyclerView rows: name and address text, a banner image with a default
 * picture when it is absent or fails to load, and a distance label whose visibility depends on a
 * saved city preference. Rows fade in once as new positions are reached, tracked by lastPosition
 * across binds. The Context passed to the constructor is needed to read the app's shared
 * preferences.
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

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.StoreServiceModel;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;

import java.util.List;

import org.kymjs.kjframe.bitmap.BitmapCallBack;
import org.kymjs.kjframe.KJBitmap;

public class StoreServiceListAdapter extends BGARecyclerViewAdapter<StoreServiceModel> {
    private Context mContext;
    /**
     * Highest position already animated; -1 so the first row animates.
     */
    private int lastPosition = -1;//list中上次显示动画view的position
    private List list;

    public StoreServiceListAdapter(RecyclerView mRecyclerView, Context context) {
        super(mRecyclerView, R.layout.item_store_service_list);
        this.mContext = context;
    }

    /**
     * 渐变RecyclerView中的View
     *
     * @param position 当前被显示的view
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Positions at or below the highest animated one are not animated again, so after rows 0
        // to 5 have faded in, rebinding row 3 keeps it still.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.item_fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StoreServiceModel model) {
        if (model.getAgencyName() != null && !"null".equals(model.getAgencyName())) {
            helper.setText(R.id.store_service_main_item_name, model.getAgencyName());
        }
        if (model.getAgencyAddress() != null && !"null".equals(model.getAgencyAddress())) {
            helper.setText(R.id.store_service_main_item_position, model.getAgencyAddress());
        }
        final ImageView view = helper.getView(R.id.store_service_main_image_item);
        // Unlike the other fields, an empty banner address also counts as absent and falls through
        // to the default image.
        if (model.getBanner() != null && !"null".equals(model.getBanner()) && model.getBanner().length() > 0) {
            KJBitmap kjb = new KJBitmap();
            kjb.display(view, model.getBanner(), new BitmapCallBack() {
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
        // The preference is read on every bind; an empty string, which is also the default when
        // the key is missing, means no city was chosen.
        String chooseCityName = AppConfig.getSharedPreferences(mContext).getString("chooseCityName", "");
        // With a chosen city the distance label is hidden whatever the entry's distance holds.
        if (!chooseCityName.equals("")) {
            helper.setVisibility(R.id.store_service_main_item_cur_distance, View.GONE);
        } else {
            if (model.getDistance() != null && !model.getDistance().equals("") && !model.getDistance().equals("null")) {
                // The distance text is parsed as an integer and formatted by
                // StringUtils.changeShowDistance before being shown.
                helper.setText(R.id.store_service_main_item_cur_distance, StringUtils.changeShowDistance(Integer.parseInt(model.getDistance())));
                helper.setVisibility(R.id.store_service_main_item_cur_distance, View.VISIBLE);
            } else {
                // A null, empty or "null" distance hides the label.
                helper.setVisibility(R.id.store_service_main_item_cur_distance, View.GONE);
            }
        }
        setAnimation(helper.getView(R.id.main_mode_image), position);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {

    }
}
