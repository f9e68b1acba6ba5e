/*
 * Shows one package offer passed in the fragment arguments, lets the user change how many to buy,
 * and then starts payment. onCreateView inflates the layout and binds views. initData reads the
 * "bonusActionDsInfo" argument, and initToData fills the image, name, prices and a starting count
 * of 1. initClick then wires the submit, plus and minus buttons. The count is kept as a string in
 * orderCountRecord; each change recomputes the total from the unit price and writes it to two text
 * views. Submitting reads the total back from the pay text view and hands it, with the count and
 * sequence number, to the pay page, or opens login if no user id is stored.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.BonusActionDsInfo;
import com.alvetec.ali.app.entity.BonusOrderInfo;
import com.alvetec.ali.app.util.DealPriceUtil;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * 套餐订单提交页面
 */
public class BonusSubmitOrderFragment extends Fragment {
    private View root;
    private Context mContext;
    /**
     * Set from the arguments in initData and read by initToData, both count handlers and
     * bonusOrderInfo.
     */
    private BonusActionDsInfo bonusActionDsInfo;
    /**
     * 保存用户id
     */
    private SharedPreferences sharedPreferences;
    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * 提交按钮
     */
    @InjectView(R.id.submit_btn)
    public Button submitBtn;
    @InjectView(R.id.special_image_iv)
    public ImageView special_image_iv;
    /**
     *套餐名字
     */
    @InjectView(R.id.bonus_order_name_tv)
    public TextView bonus_order_name_tv;
    /**
     *售价，普通textview
     */
    @InjectView(R.id.bonus_ds_price_tv)
    public TextView bonus_ds_price_tv;
    /**
     *原价，用来给文字加删除线
     */
    @InjectView(R.id.bonus_ds_orginal_tv)
    public TextView bonus_ds_orginal_tv;
    /**
     *订单总价
     */
    @InjectView(R.id.bonus_order_priceAll_tv)
    public TextView bonus_order_priceAll_tv;

    /**
     *立即支付处显示的订单总价
     */
    @InjectView(R.id.bonus_pay_money_tv)
    public TextView bonus_pay_money_tv;
    /**
     *数量加号按钮
     */
    @InjectView(R.id.count_add_iv)
    public ImageView count_add_iv;
    /**
     *数量减号按钮
     */
    @InjectView(R.id.count_minus_iv)
    public ImageView count_minus_iv;
    /**
     *数量显示
     */

    @InjectView(R.id.order_count_tv)
    public TextView order_count_tv;
    /**
     *存储订单数量
     */
    private String orderCountRecord;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the view is returned to the framework, which
        // adds it to the container.
        root = inflater.inflate(R.layout.bonus_order_layout, container, false);
        mContext=getActivity();
        // Read later by bonusOrderInfo, whose stored "userId" decides between payment and login.
        sharedPreferences = AppConfig.getSharedPreferences(mContext);
        // Must run before initData and initClick, which both touch the bound fields and would hit
        // null without it.
        ButterKnife.inject(this,root);
        initData();
        initClick();
        return root;
    }
    private void initData(){
        // With no arguments, nothing is filled in, the layout's own text stays, and
        // bonusActionDsInfo stays null.
        if (getArguments()!=null ){
           bonusActionDsInfo = (BonusActionDsInfo) getArguments().getSerializable("bonusActionDsInfo");
           initToData();
        }
    }
    private void initToData(){
        // An empty string or the literal text "null" both count as no image, so the default
        // picture is shown instead of a download.
        if (bonusActionDsInfo.getImgUrl().equals("")||bonusActionDsInfo.getImgUrl().equals("null")) {
            special_image_iv.setImageResource(R.mipmap.defult_image);
        } else {
            // The image loads asynchronously. Only the failure callback changes the view,
            // switching to the default picture drawn centered inside.
            new KJBitmap().display(special_image_iv,bonusActionDsInfo.getImgUrl(), new BitmapCallBack() {
                @Override
                public void onFailure(Exception exception) {
                    super.onFailure(exception);
                    special_image_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    special_image_iv.setImageResource(R.mipmap.defult_image);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                }
            });
        }

        // Like the price checks below, an empty or "null" value leaves the layout's own text in
        // place.
        if (bonusActionDsInfo.getSpecialName().equals("")||bonusActionDsInfo.getSpecialName().equals("null")){

        }else{
           bonus_order_name_tv.setText(bonusActionDsInfo.getSpecialName());
        }
        if (bonusActionDsInfo.getServicePrice().equals("")||bonusActionDsInfo.getServicePrice().equals("null")){

        }else{
            bonus_ds_price_tv.setText(bonusActionDsInfo.getServicePrice());
        }
        if (bonusActionDsInfo.getOriginalPrice().equals("")||bonusActionDsInfo.getOriginalPrice().equals("null")){

        }else{
            // The original price gets the yuan suffix and a strike-through flag, so it reads as
            // the crossed-out old price.
            bonus_ds_orginal_tv.setText(bonusActionDsInfo.getOriginalPrice()+mContext.getResources().getString(R.string.yuan));
            bonus_ds_orginal_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The count starts at 1, so the first total is the raw unit price. Later totals go through
        // DealPriceUtil.round.
        bonus_order_priceAll_tv.setText(bonusActionDsInfo.getServicePrice()+mContext.getResources().getString(R.string.yuan));
        // Each new view resets the count to "1", and the count handlers parse this string on every
        // tap.
        orderCountRecord="1";
        order_count_tv.setText(orderCountRecord);
        bonus_pay_money_tv.setText(bonusActionDsInfo.getServicePrice()+mContext.getResources().getString(R.string.yuan));
        TLog.error("ddddd"+bonus_pay_money_tv.toString());
    }
    private void initClick(){
        // Submit does not check the count again; it sends whatever orderCountRecord and the pay
        // text view hold.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               bonusOrderInfo();

            }
        });
        count_add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              orderAddPrice();
            }
        });
        count_minus_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               orderMinusPrice();
            }
        });
    }


    /***
     * 数量加一
     */
    final void orderAddPrice(){
        // Total is unit price times the new count. For example, price 25.5 and count 2 → 3 gives
        // 76.5 before DealPriceUtil.round. Without a price the count stays as it is.
        if (!StringUtils.hasText(bonusActionDsInfo.getServicePrice())) return;
        // orderCountRecord must always be a decimal integer string. Only initToData and the two
        // count handlers write it. A non-numeric price makes Double.valueOf throw.
        int count=Integer.parseInt(orderCountRecord)+1;
        Double orderPirce=Double.valueOf(bonusActionDsInfo.getServicePrice())*count;

        // The view is updated before the record. Both totals get the same rounded value, and
        // bonusOrderInfo later reads it back from bonus_pay_money_tv.
        order_count_tv.setText(String.valueOf(count));
        bonus_order_priceAll_tv.setText(DealPriceUtil.round(orderPirce.doubleValue())+mContext.getResources().getString(R.string.yuan));
        bonus_pay_money_tv.setText(DealPriceUtil.round(orderPirce.doubleValue())+mContext.getResources().getString(R.string.yuan));
        orderCountRecord=String.valueOf(count);
    }
    /**
     * 数量减一
     */
    final void orderMinusPrice(){

        // The count never goes below 1: at "1", or without a price, a tap changes nothing.
        if (!orderCountRecord.equals("1") && StringUtils.hasText(bonusActionDsInfo.getServicePrice())){
            // The guard keeps the result at 1 or more. For example, "3" becomes 2, and with a
            // price of 25.5 the total becomes 51.0 before rounding.
            int count=Integer.parseInt(orderCountRecord)-1;
            Double orderPirce=Double.valueOf(bonusActionDsInfo.getServicePrice())*count;

            order_count_tv.setText(String.valueOf(count));

            bonus_order_priceAll_tv.setText(DealPriceUtil.round(orderPirce.doubleValue())+mContext.getResources().getString(R.string.yuan));
            bonus_pay_money_tv.setText(DealPriceUtil.round(orderPirce.doubleValue())+mContext.getResources().getString(R.string.yuan));
            orderCountRecord=String.valueOf(count);
        }
    }
    /**
     * 进入立即支付之前要先提交订单
     */
    final void bonusOrderInfo(){
        // A missing or empty userId (the default is "") counts as not logged in, so the login
        // screen opens instead of payment.
        if (!sharedPreferences.getString("userId","").equals("")){
            Bundle bundle=new Bundle();
            // The order is built from what the screen shows. The amount drops only the last
            // character of the pay text, so it is right only when the appended yuan suffix is one
            // character long.
            BonusOrderInfo bonusOrderInfo=new BonusOrderInfo();
            // 去掉金额末尾的货币单位
            bonusOrderInfo.setAmount(bonus_pay_money_tv.getText().toString().substring(0,bonus_pay_money_tv.getText().toString().length()-1));
            bonusOrderInfo.setCount(orderCountRecord);
            // The sequence number taken from the offer tells the pay page which package is being
            // ordered.
            bonusOrderInfo.setSequenceNBR(bonusActionDsInfo.getSequenceNBR());
            bundle.putSerializable("bonusOrder",bonusOrderInfo);
            // Opens the PAY_ORDER page, which receives the order under the "bonusOrder" key.
            UIHelper.showSimpleBack(mContext, SimpleBackPage.PAY_ORDER,bundle);
        }else{
            UIHelper.showLoginActivity(mContext);
        }
    }

}
