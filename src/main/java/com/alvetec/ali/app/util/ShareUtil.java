package com.alvetec.ali.app.util;

import android.content.Context;
import android.content.Intent;

import com.alvetec.ali.app.entity.ShareModel;

/**
 * 分享：以系统分享（文本）发送标题、内容和链接
 */
public class ShareUtil {

    private final Context mContext;

    public ShareUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 分享给微信好友
     */
    public void setWeChatShare(ShareModel model) {
        share(model, "分享给好友");
    }

    /**
     * 分享到朋友圈
     */
    public void setWechatMomentsShare(ShareModel model) {
        share(model, "分享到朋友圈");
    }

    private void share(ShareModel model, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, model.getText() + "\n" + model.getUrl());
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chooser);
    }
}
