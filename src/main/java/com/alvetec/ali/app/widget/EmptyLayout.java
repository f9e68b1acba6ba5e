/*
 * Shows a centred column of spinner, image and message on white, and picks which parts show from
 * one state code. setErrorType records the state and sets icon and message. onClick reads the same
 * state to decide whether a tap does anything. showTextbg combines the state with the setTextbg
 * flag to style the message. Taps in the loading and hidden states do nothing.
 */
package com.alvetec.ali.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvetec.ali.app.util.UIHelper;

/**
 * Covers a list while it loads, fails or is empty. Its spinner, image and text are made in code.
 * A click in the error, no-data or not-logged-in state goes to the layout click listener; when
 * none is set, not-logged-in opens the login screen.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    /**
     * State codes for setErrorType; any value not listed here goes to the default branch and hides
     * the layout.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    /** 未登录 */
    public static final int NO_LOGIN = 6;

    private ProgressBar mLoading;
    private ImageView mImage;
    private TextView mText;
    /**
     * Starts as HIDE_LAYOUT, so a tap before any setErrorType call is ignored.
     */
    private int mErrorState = HIDE_LAYOUT;
    /**
     * Remembered so that later setErrorType calls keep the framed text style.
     */
    private boolean mTextbg;
    private View.OnClickListener mListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;

        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mImage = new ImageView(context);
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        mText.setTextSize(15);
        mText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12 dp gap above the message, converted to pixels with the screen density.
        lp.topMargin = (int) (12 * density);
        addView(mText, lp);

        // The whole layout is the click target, not just the message.
        setOnClickListener(this);
        // hidden until a caller sets a state (some screens never do)
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        mErrorState = type;
        // Each call first shows the layout and resets spinner, image and text to their usual
        // visibility, so nothing from the previous state remains; the switch then changes only
        // what differs.
        setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mImage.setVisibility(View.VISIBLE);
        mText.setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                mImage.setImageResource(android.R.drawable.ic_dialog_alert);
                mText.setText("网络错误，点击重试");
                break;
            case NETWORK_LOADING:
                mLoading.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.GONE);
                mText.setText("加载中…");
                break;
            case NODATA:
                mImage.setImageResource(android.R.drawable.ic_dialog_info);
                mText.setText("暂无数据");
                break;
            case NO_LOGIN:
                mImage.setImageResource(android.R.drawable.ic_dialog_info);
                mText.setText("请先登录");
                break;
            case HIDE_LAYOUT:
            default:
                // Reached after VISIBLE was set above, so the layout ends up GONE.
                setVisibility(View.GONE);
                break;
        }
        // Runs after mErrorState is updated, because the framed style depends on the new state.
        showTextbg();
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /** true: the message text is shown on a framed background, like a button. */
    public void setTextbg(boolean textbg) {
        mTextbg = textbg;
        showTextbg();
    }

    private void showTextbg() {
        // The frame is never drawn while loading, even with mTextbg true, and is removed again on
        // a switch to loading.
        if (mTextbg && mErrorState != NETWORK_LOADING) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            bg.setStroke((int) density, Color.parseColor("#FF5F87"));
            mText.setBackgroundDrawable(bg);
            mText.setTextColor(Color.parseColor("#FF5F87"));
            // At density 2 this gives 48 px left and right, 16 px top and bottom, an 8 px corner
            // radius and a 2 px stroke.
            mText.setPadding((int) (24 * density), (int) (8 * density), (int) (24 * density), (int) (8 * density));
        } else {
            mText.setBackgroundDrawable(null);
            mText.setTextColor(Color.parseColor("#999999"));
            mText.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only error, no-data and not-logged-in taps do anything; loading and hidden taps reach
        // default and are dropped.
        switch (mErrorState) {
            case NETWORK_ERROR:
            case NODATA:
                if (mListener != null) {
                    mListener.onClick(v);
                }
                break;
            case NO_LOGIN:
                if (mListener != null) {
                    mListener.onClick(v);
                } else {
                    // Used only when no layout listener is set, so a screen can replace the jump
                    // to login with its own action.
                    UIHelper.showLoginActivity(getContext());
                }
                break;
            default:
                break;
        }
    }
}
