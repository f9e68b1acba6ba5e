/*
 * Payment page for one order: the arguments carry either a room-service order or a bonus order,
 * which decides the presenter that is built and the amount shown. Tapping the Alipay or WeChat row
 * asks the presenter to send a payment request for that channel, flagged as bonus or not. Results
 * delivered to this fragment through onActivityResult go back to the same presenter. initData must
 * run before any click or result, since it alone creates the presenter.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.BonusOrderInfo;
import com.alvetec.ali.app.entity.RoomServerOrderResult;
import com.alvetec.ali.app.presenter.PayOrderFragmentPresenter;
import com.alvetec.ali.app.presenter.PayOrderFragmentPresenterIml;

public class PayOrderFragment extends Fragment {
    private View root;
    private Context mContext;

    @InjectView(R.id.zhifubaoLayout)
    public View zhifubaoLayout;
    @InjectView(R.id.weixinLayout)
    public View weixinLayout;
    @InjectView(R.id.pay_money_tv)
    public TextView pay_money_tv;

    private RoomServerOrderResult roomServerOrderResult;
    private BonusOrderInfo bonusOrderInfo;

    PayOrderFragmentPresenter payOrderFragmentPresenter;
    /**
     * Channel strings handed to sendOrderRequest by the Alipay and WeChat rows respectively.
     */
    private static final String CHANNEL_ALIPAY = "alipay"; //支付宝
    private static final String CHANNEL_WECHAT = "wx"; //微信
    /**
     * Boxed flag that stays false unless initData finds a "bonusOrder" argument; every payment
     * request carries it.
     */
    Boolean isBonusOrder = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_pay_order, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, root);
        // initData writes pay_money_tv, so it runs after the ButterKnife.inject call.
        initData();
        initClick();
        return root;
    }
    private void initClick(){
        //支付宝支付
        zhifubaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrderFragmentPresenter.sendOrderRequest(CHANNEL_ALIPAY,isBonusOrder);
            }
        });
        //微信支付
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrderFragmentPresenter.sendOrderRequest(CHANNEL_WECHAT,isBonusOrder);
            }
        });
    }
    private void initData(){
        if(getArguments()!= null){
            // The room-service key is checked first, so it wins when both are present; with
            // neither, no presenter exists and the label keeps its layout text.
            if(getArguments().getSerializable("room_service_order_info") != null){
                roomServerOrderResult = (RoomServerOrderResult) getArguments().getSerializable("room_service_order_info");
                payOrderFragmentPresenter = new PayOrderFragmentPresenterIml(mContext,roomServerOrderResult);
                // The label is the amount's string form followed directly by the unit string, so
                // an amount of 50 shows as "50" plus the unit with no space.
                pay_money_tv.setText(roomServerOrderResult.getAmount() +mContext.getResources().getString(R.string.bonus_action_price_unit)  );
            }else if(getArguments().getSerializable("bonusOrder") != null){
                isBonusOrder = true;
                bonusOrderInfo = (BonusOrderInfo) getArguments().getSerializable("bonusOrder");
                payOrderFragmentPresenter = new PayOrderFragmentPresenterIml(mContext,bonusOrderInfo);
                pay_money_tv.setText(bonusOrderInfo.getAmount() + mContext.getResources().getString(R.string.bonus_action_price_unit));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the presenter before super, with no requestCode check here, so the presenter
        // decides which results belong to a payment.
        payOrderFragmentPresenter.activityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
