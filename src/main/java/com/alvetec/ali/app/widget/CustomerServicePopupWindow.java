/*
 * Builds the customer service popup and wires its two buttons; all set-up happens in the
 * constructor, so the popup is ready to show once built. The number button reports to the caller's
 * listener and the cancel button dismisses the popup. setBtnSignOutText changes the number text at
 * any time afterwards.
 */
package com.alvetec.ali.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alvetec.ali.app.R;

/**
 * Bottom popup with the customer service number: the number button (id btn_phone_dial) goes to
 * the caller's listener, 取消 closes it.
 */
public class CustomerServicePopupWindow extends PopupWindow {
    /**
     * Kept so setBtnSignOutText can change the number after construction; the cancel button needs
     * no field.
     */
    private Button mBtnPhone;

    public CustomerServicePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.widget_customer_service, null);
        mBtnPhone = (Button) menuView.findViewById(R.id.btn_phone_dial);
        // The caller's listener gets the click and decides what to do with the number; nothing
        // here dials or dismisses.
        mBtnPhone.setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_customer_service_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup reach it; the
        // transparent drawable below gives it a background without a visible frame.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Text of the call button: the phone number. */
    public void setBtnSignOutText(String phone) {
        mBtnPhone.setText(phone);
    }
}
