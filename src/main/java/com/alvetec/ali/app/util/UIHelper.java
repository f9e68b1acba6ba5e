package com.alvetec.ali.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.StoreServiceModel;
import com.alvetec.ali.app.ui.ILoginActivity;
import com.alvetec.ali.app.ui.SimpleBackActivity;

/**
 * 界面跳转帮助类
 */
public class UIHelper {

    /**
     * 打开二级页面
     */
    public static void showSimpleBack(Context context, SimpleBackPage page) {
        showSimpleBack(context, page, null);
    }

    public static void showSimpleBack(Context context, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        if (args != null) {
            intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开二级页面并等待结果，结果回到activity
     */
    public static void showSimpleBackForResult(Context context, Activity activity, int requestCode,
                                               SimpleBackPage page) {
        showSimpleBackForResult(context, activity, requestCode, page, null);
    }

    public static void showSimpleBackForResult(Context context, Activity activity, int requestCode,
                                               SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(activity, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        if (args != null) {
            intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开城市选择等定位相关页面
     */
    public static void showLocationSimpleBack(Context context, SimpleBackPage page) {
        showSimpleBack(context, page, null);
    }

    /**
     * 打开登录界面
     */
    public static void showLoginActivity(Context context) {
        Intent intent = new Intent(context, ILoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用地图应用显示门店位置（location为"经度,纬度"）
     */
    public static void showMapActivity(Context context, StoreServiceModel model) {
        String lat = "0";
        String lng = "0";
        String location = model.getLocation();
        if (location != null && location.split(",").length == 2) {
            lng = location.split(",")[0].trim();
            lat = location.split(",")[1].trim();
        }
        String address = model.getAgencyAddress();
        if (address == null || address.equals("null")) {
            address = "";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(address)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 给html内容加上页面框架，使文字和图片适应屏幕宽度
     */
    public static String FormatNewsDsWebStyle(String html) {
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html><head>");
        page.append("<meta charset=\"utf-8\">");
        page.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
        page.append("<style>body{margin:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>");
        page.append("</head><body>");
        page.append(html == null ? "" : html);
        page.append("</body></html>");
        return page.toString();
    }
}
