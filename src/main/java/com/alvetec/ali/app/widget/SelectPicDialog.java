/*
 * Builds a titleless, full-width dialog anchored to the bottom with a transparent window
 * background. It then walks the inflated view tree and routes clicks from every view with an id
 * through one shared handler. That handler closes on btn_cancel, otherwise forwards to the
 * listener if one was given, otherwise runs the built-in navigation. So the constructor used
 * decides the click path.
 */
package com.alvetec.ali.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.util.MusicSoundUtils;
import com.alvetec.ali.app.util.UIHelper;

/**
 * Bottom dialog made from a layout. Every child view with an id reports its clicks: to the given
 * listener (pick picture, gender), or, with the MusicSoundUtils constructor, to the centre "+"
 * navigation (room service list, store service, close). btn_cancel always just closes it.
 */
public class SelectPicDialog {
    private final Activity mActivity;
    private final Dialog mDialog;
    /**
     * Set only by the listener constructor; when it is null, clicks go to onNaviClick.
     */
    private View.OnClickListener mListener;
    /**
     * Set only by the second constructor and may still be null, which onNaviClick checks before
     * playing.
     */
    private MusicSoundUtils mMusicSoundUtils;

    public SelectPicDialog(Activity activity, int layoutRes, View.OnClickListener listener) {
        mActivity = activity;
        mListener = listener;
        mDialog = createDialog(layoutRes);
    }

    public SelectPicDialog(Activity activity, int layoutRes, MusicSoundUtils musicSoundUtils) {
        mActivity = activity;
        mMusicSoundUtils = musicSoundUtils;
        mDialog = createDialog(layoutRes);
    }

    private Dialog createDialog(int layoutRes) {
        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = LayoutInflater.from(mActivity).inflate(layoutRes, null);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // mItemClick is an instance field initializer, so it has run before any constructor body
        // and is non-null here.
        wireClicks(content);
        return dialog;
    }

    /** Sets the click handler on every view with an id below the root. */
    private void wireClicks(View root) {
        // Leaf views end the recursion; the root itself gets no listener, only its descendants.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Views without an id get no listener but are still searched, so a button inside an
            // id-less container is reached.
            if (child.getId() != View.NO_ID) {
                child.setOnClickListener(mItemClick);
            }
            wireClicks(child);
        }
    }

    private final View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel is checked first, so it closes the dialog even when a caller listener is set.
            if (v.getId() == R.id.btn_cancel) {
                dismissBlurDialog();
            } else if (mListener != null) {
                mListener.onClick(v);
            } else {
                onNaviClick(v);
            }
        }
    };

    /** 中间"+"导航 */
    private void onNaviClick(View v) {
        switch (v.getId()) {
            case R.id.navi_room_service:
                // The dialog is closed before the page is opened.
                dismissBlurDialog();
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ROOMSERVICELIST);
                break;
            case R.id.navi_store_service:
                dismissBlurDialog();
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.STORE_SERVICE);
                break;
            case R.id.navi_close:
                if (mMusicSoundUtils != null) {
                    mMusicSoundUtils.playSound(1, 0);
                }
                dismissBlurDialog();
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        // Nothing is shown for an activity that is finishing.
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    public void dismissBlurDialog() {
        // The isShowing check makes a second call, such as cancel after the dialog has already
        // closed, do nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
