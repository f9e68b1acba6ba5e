/*
 * Inflates the sign-out layout into a full-width, content-high popup. The sign-out button goes to
 * the caller's listener and the cancel button dismisses the popup. All set-up happens in the
 * constructor. It keeps no field, since no text changes later.
 */
package com.alvetec.ali.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.alvetec.ali.app.R;

/**
 * Bottom popup: 退出登录 (id btn_signout) goes to the caller's listener, 取消 closes it.
 */
public class SelectSignOutPopupWindow extends PopupWindow {

    public SelectSignOutPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.widget_sign_out, null);
        // The caller's listener decides what signing out does; the popup is not dismissed here.
        menuView.findViewById(R.id.btn_signout).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_sign_out_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
