/*
 * Shows the detail of one food order read from the "food_ds" fragment argument. onCreateView
 * inflates the layout, binds the views, stores the activity as context, then calls initDatas.
 * initDatas sets the status icon, order number, creation time and price text from the model.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.entity.MyOrderFoodListModel;

public class MyOrderFoodDsFragment extends BaseFragment {
    private Context mContext;
    public View root;
    @InjectView(R.id.food_img)
    public  ImageView foodIv;
    @InjectView(R.id.num_tv)
    public TextView numTv;
    @InjectView(R.id.time_tv)
    public TextView timeTv;
    @InjectView(R.id.content_tv)
    public TextView contentTv;
    @InjectView(R.id.price_tv)
    public TextView priceTv;
    /**
     * Set once by initDatas from the fragment arguments.
     */
    private MyOrderFoodListModel model;

    /**
     * The pay status picks the icon: "0" shows the wait-to-pay icon, "1" the wait-to-eat icon, and
     * any other value leaves the layout's image. The price is the money_unit string followed by
     * the amount as stored. contentTv is left as the layout defines it.
     */
    private void initDatas(){
        Bundle bundle=getArguments();
        model=(MyOrderFoodListModel)bundle.get("food_ds");

        if("0".equals(model.getPayStatus())){
              foodIv.setImageResource(R.drawable.wait_to_pay_icon);
        }else if("1".equals(model.getPayStatus())){
              foodIv.setImageResource(R.drawable.wait_to_eat_icon);
        }

        numTv.setText(model.getOrderSn());

        timeTv.setText(model.getCreateTime());

        priceTv.setText(mContext.getResources().getString(R.string.money_unit)+model.getAmount());
    }

    /**
     * Injection and mContext must come before initDatas, because initDatas writes to the bound
     * views and reads resources through mContext.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_my_order_food_list, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, root);
        initDatas();
        return root;
    }
}
