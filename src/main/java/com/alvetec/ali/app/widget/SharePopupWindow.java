/*
 * A bottom-sheet popup that offers sharing to WeChat friends or WeChat Moments, plus a cancel
 * button. The constructor inflates the layout, starts the slide-in animation on the bottom panel,
 * builds one ShareModel from the type, id and image, and then wires the buttons. Each share button
 * passes that model to ShareUtil and then dismisses the popup. The delay field is shared by the
 * animation listener and the outer touch handler, so taps outside the panel are ignored while it
 * is still animating.
 */
package com.alvetec.ali.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.ShareModel;
import com.alvetec.ali.app.util.ShareUtil;

public class SharePopupWindow extends PopupWindow {
	private Context mContext;
	ShareUtil shareUtil;
	View view;
	/**
	 * Holds 1 while the panel's slide-in animation runs and 0 otherwise; the outer touch listener
	 * dismisses only at 0.
	 */
	int delay = 0;
	private String shareTitle;
	private String shareTitle_imge;
	private String share_summary;
	private String share_Url;
	private String type;
	private String infoId;
	private String share_image;
	ShareModel model;

	/**
	 * The context must be an Activity because it is cast to one for the animation, and type must
	 * be non-null because setModel calls equals on it.
	 */
	public SharePopupWindow(final Context context, String type, String infoId, String share_image) {

		super(context);
		this.mContext = context;
		this.type = type;
		this.infoId = infoId;
		this.share_image = share_image;

		shareUtil = new ShareUtil(mContext);

		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		view = mLayoutInflater.inflate(R.layout.popup_window_share, null);

		// This runs before any listener or the content view is set, so delay is already 1 when the
		// first touch can arrive.
		childAnmation((Activity) context, R.id.bottom_layout);

		View wetchatFriend = view.findViewById(R.id.popup_window_wetchat_btn);
		View wetchatMents = view.findViewById(R.id.popup_window_ments_btn);

		final Button cancelBtn = (Button) view
				.findViewById(R.id.popup_window_cancel_btn);
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		// Must come after type, infoId and share_image are assigned and before a share button can
		// be clicked, since both click handlers read model.
		setModel();
		wetchatFriend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				shareUtil.setWeChatShare(model);
				dismiss();
			}
		});

		wetchatMents.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				shareUtil.setWechatMomentsShare(model);
				dismiss();
			}
		});

		// Only recolors the cancel text on press and release; returning false lets the click
		// listener still run and dismiss.
		cancelBtn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					cancelBtn.setTextColor(context.getResources().getColor(
							R.color.app_green));
					break;
				case MotionEvent.ACTION_UP:
					cancelBtn.setTextColor(context.getResources().getColor(
							R.color.app_button_default_text_color));

					break;
				default:
					break;
				}
				return false;
			}
		});

		this.setContentView(view);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(Color.parseColor("#B4212121"));
		this.setBackgroundDrawable(dw);

		// Dismiss when tapping above the bottom panel, once the animation has finished
		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Example: if bottom_layout's top is at 900 px, releasing at y 400 dismisses,
				// while releasing at y 1000 inside the panel does not.
				if (delay == 0) {
					int height = view.findViewById(R.id.bottom_layout).getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {

						if (y < height) {
							dismiss();
						}
					}
				}
				// Returning true consumes every touch on the root view, including those ignored
				// during the animation.
				return true;
			}
		});

	}

	// 子view 的动画效果
	private void childAnmation(Activity contect, int viewId) {

		Animation anim = AnimationUtils.loadAnimation(contect, R.anim.push_bottom_in_2);

		View childView = view.findViewById(viewId);

		// The guard keeps a second call from restarting the animation while one is already
		// running.
		if(delay == 0){
			delay = 1;
			childView.startAnimation(anim);
		}

		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Re-enables outside-tap dismissal once the slide-in finishes.
				delay = 0;
			}
		});
	}

	private void setModel() {
		String desc = null;
		// Any other type leaves desc null, so the model's text is null.
		if (type.equals("activity")) {
			desc = "分享活动";

		} else if (type.equals("infomation")) {
			desc = "分享资讯";

		} else if (type.equals("book")) {
			desc = "分享书籍";

		}
		model = new ShareModel();
		model.setTitle(mContext.getResources().getString(R.string.share_title));
		model.setText(desc);
		// For type book and infoId 42 this gives LX_API_HOST followed by
		// /apis/sharelink?type=book&id=42; neither value is URL-encoded.
		model.setUrl(AppContext.LX_API_HOST + "/apis/sharelink?type="
				+ type + "&id=" + infoId);
		model.setImageUrl(share_image);

	}

	/**
	 * This stores the texts and sets the content view built in the constructor again, with its
	 * share and outside-tap listeners, but it does not show the window; the caller must do that.
	 */
	public void showShareWindow(String shareTitle, String shareTitle_imge,
			String share_summary, String share_Url) {

		this.shareTitle = shareTitle;
		this.shareTitle_imge = shareTitle_imge;
		this.share_summary = share_summary;
		this.share_Url = share_Url;

		View wetchatFriend = view.findViewById(R.id.popup_window_wetchat_btn);
		View wetchatMents = view.findViewById(R.id.popup_window_ments_btn);

		Button cancelBtn = (Button) view
				.findViewById(R.id.popup_window_cancel_btn);
		// Replaces the constructor's cancel click listener with an equivalent one; the share
		// buttons keep the listeners and model built in the constructor.
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		setContentView(view);

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Unlike the constructor, this also sets a window animation style and uses a different
		// background color.
		setAnimationStyle(R.style.popupWindowShareStyle);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		setBackgroundDrawable(dw);
	}
}
