/*
 * Bottom popup listing coupons in a RecyclerView whose height fits up to five rows. Tapping a
 * coupon marks only that entry as chosen, refreshes the list, posts a ClickPosition event on the
 * default EventBus and closes the popup half a second later. Cancel, or a finger lifted above the
 * content block, also closes it, but not while the slide-in animation runs.
 */
package com.alvetec.ali.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.OrderCouponsListAdapter;
import com.alvetec.ali.app.entity.ClickPosition;
import com.alvetec.ali.app.entity.CouponInfoModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SelectCouponsPopupWindow extends PopupWindow{
    private Context mContext;
    private Button btn_cancel, btn_ok;
    View mMenuView;
    private RecyclerView rv;
    private OrderCouponsListAdapter adapter;
    /**
     * Holds CouponInfoModel entries shared with the adapter; chooseCoupon sets their flags, and
     * the layout manager sizes the list from its count.
     */
    ArrayList list;
    /**
     * Starts the entrance animation and builds the list before setContentView; the window is
     * MATCH_PARENT wide and WRAP_CONTENT tall over a tinted backdrop.
     */
    @SuppressLint("InflateParams")
    public SelectCouponsPopupWindow(Activity context, ArrayList list) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_order_coupons, null);
        this.list=list;
        this.mContext=context;
        childAnmation(context, R.id.coupons_ll_content);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        setCouponsListView();
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#B4212121"));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Example: with the content top at 400 px, lifting at y = 150 dismisses and
                // lifting at y = 500 inside the list does not. Returning true consumes every
                // touch.
                if (delay == 0) {
                    int height = mMenuView.findViewById(R.id.coupons_ll_content).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * 1 while the entrance animation runs and 0 otherwise; read by the touch listener above.
     */
    int delay = 0;

    /**
     * Same slide-in as the address picker: it starts only if delay is 0, and onAnimationEnd resets
     * delay.
     */
    private void childAnmation(Activity context, int trueLayout) {
        Animation in = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        View child = mMenuView.findViewById(trueLayout);
        if (delay == 0) {
            delay = 1;
            child.startAnimation(in);
        }
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                delay = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Example: with four coupons and position 2, only index 2 ends up chosen and the other three
     * false, so at most one coupon is selected.
     */
    final void chooseCoupon(int position){
        for (int i=0;i<list.size();i++){
            CouponInfoModel c=(CouponInfoModel) list.get(i);
            if (position==i){
                c.setChoose(true);
            }
            else {
                c.setChoose(false);
            }
            list.set(i,c);
        }
        adapter.notifyDataSetChanged();
        final ClickPosition clickPosition=new ClickPosition();
        clickPosition.setPosition(position);
        clickPosition.setClickType("room_server_coupon_click");
        // Subscribers tell this event apart by its click type string; the position is the list
        // index.
        EventBus.getDefault().post(clickPosition);

        // The Handler binds to the calling thread's Looper; the 500 ms delay keeps the refreshed
        // selection visible before dismiss.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        },500);
    }

    /**
     * The item callback sends each tap's position into chooseCoupon.
     */
    private void setCouponsListView() {
        rv = (RecyclerView) mMenuView.findViewById(R.id.rv_coupons);
        adapter = new OrderCouponsListAdapter(mContext, list, new OrderCouponsListAdapter.ItemOnClick() {
            @Override
            public void itemClick(int position) {
                chooseCoupon(position);
            }
        });
        MLinearLayoutManager mllm = new MLinearLayoutManager(rv.getContext());
        rv.setLayoutManager(mllm);
        rv.setAdapter(adapter);
    }

    // 列表高度按条目计算，最多显示5条
    class MLinearLayoutManager extends LinearLayoutManager {
        public MLinearLayoutManager(Context context) {
            super(context);
        }

        // Off, so that RecyclerView counts the coupons before onMeasure below asks for row 0.
        @Override
        public boolean isAutoMeasureEnabled() {
            return false;
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // Measures row 0 and multiplies its height by the coupon count, capped at 5: rows of
            // 120 px give 360 px for 3 coupons and 600 px for 7, so further rows scroll. The width
            // comes from the spec.
            View view = list.size() > 0 ? recycler.getViewForPosition(0) : null;
            if (view != null && list.size() > 0) {
                measureChild(view, 0, 0);
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = view.getMeasuredHeight();
                setMeasuredDimension(measuredWidth, list.size() > 5 ? measuredHeight * 5 : measuredHeight * list.size());
            } else {
                // With no coupons, the default measuring applies.
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        }
    }

    public void setBtnSignOutText(String outText) {
        btn_ok.setText(outText);
    }
}
