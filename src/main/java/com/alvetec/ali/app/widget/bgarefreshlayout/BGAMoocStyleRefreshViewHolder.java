/*
 * Builds header and footer rows lazily in code, each a 20 dp small spinner beside grey text, and
 * updates the header's spinner and text for each pull state the refresh layout reports. Every
 * change method calls getRefreshHeaderView first, so the header fields exist even if the layout
 * never asked for the header. The footer exists only when loading more is enabled.
 */
package com.alvetec.ali.app.widget.bgarefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain header and footer: a small spinner and a text.
 */
public class BGAMoocStyleRefreshViewHolder extends BGARefreshViewHolder {
    private LinearLayout mHeaderView;
    private TextView mHeaderText;
    private ProgressBar mHeaderProgress;
    private LinearLayout mFooterView;

    public BGAMoocStyleRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    /**
     * The spinner is child 0 and the text child 1; getRefreshHeaderView relies on this order when
     * it casts the children.
     */
    private LinearLayout makeRow(String text) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
        // At density 3 this gives a 60 px spinner and, through size / 2, 30 px of padding before
        // the text.
        int size = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        row.addView(progress, new LinearLayout.LayoutParams(size, size));
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(14);
        tv.setPadding(size / 2, 0, 0, 0);
        row.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = makeRow("下拉刷新");
            mHeaderProgress = (ProgressBar) mHeaderView.getChildAt(0);
            mHeaderText = (TextView) mHeaderView.getChildAt(1);
            // The header starts without the spinner, matching the pull-down state.
            mHeaderProgress.setVisibility(View.GONE);
        }
        return mHeaderView;
    }

    @Override
    public View getLoadMoreFooterView() {
        if (!isLoadingMoreEnabled()) {
            // Null means no footer, and the refresh layout then adds none.
            return null;
        }
        if (mFooterView == null) {
            mFooterView = makeRow("正在加载…");
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            mFooterView.setPadding(0, padding, 0, padding);
        }
        return mFooterView;
    }

    @Override
    public void changeToPullDown() {
        getRefreshHeaderView();
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderText.setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        getRefreshHeaderView();
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderText.setText("释放刷新");
    }

    @Override
    public void changeToRefreshing() {
        getRefreshHeaderView();
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderText.setText("正在刷新…");
    }

    @Override
    public void changeToIdle() {
        // The idle state looks the same as the pull-down state.
        changeToPullDown();
    }
}
