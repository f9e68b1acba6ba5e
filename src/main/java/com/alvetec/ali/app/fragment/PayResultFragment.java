package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.ui.MainActivity;

/**
 * Shows a payment outcome chosen by the boolean "payFlag" argument. Leaving it returns to
 * MainActivity on the tab that "payFrom" and "payFlag" pick.
 */
public class PayResultFragment extends Fragment {
    private View root;
    private Context mContext;

    @InjectView(R.id.pay_result_iv)
    public ImageView pay_result_iv;
    @InjectView(R.id.pay_info_tv)
    public TextView pay_info_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_pay_result, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, root);
        initToData();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Title-bar back and system back both finish the page: MainActivity comes back with the
        // booking pages above it closed; a paid deal opens 我的优惠, any other outcome the orders
        // tab (待服务 when paid, 待付款 when not).
        if (getActivity().isFinishing()) {
            boolean paid = getArguments().getBoolean("payFlag");
            if (paid && "bonusOrder".equals(getArguments().getString("payFrom"))) {
                AppContext.isBonusPayOrderTo = true;
            } else {
                AppContext.isPayOrderTo = true;
                AppContext.isToWaitServer = paid;
            }
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    private void initToData() {
        // Arguments must be set; a missing "payFlag" reads as false and shows the else-branch
        // pair.
        Boolean flag = getArguments().getBoolean("payFlag");
        showinfo(flag);
    }

    private void showinfo(Boolean flag) {
        // true picks the first image and text, false the second; image and text always change
        // together.
        if(flag){
            pay_result_iv.setImageResource(R.drawable.pay_result_success);
            pay_info_tv.setText(R.string.order_pay_result_success_text);
        }else{
            pay_result_iv.setImageResource(R.drawable.pay_result_failure);
            pay_info_tv.setText(R.string.order_pay_result_failure_text);
        }
    }
}
