package com.alvetec.ali.app.widget.bgarefreshlayout;

import android.content.Context;
import android.view.View;

/**
 * Makes the header shown while pulling down / refreshing and the footer shown while loading more,
 * and switches their look with the state of BGARefreshLayout.
 */
public abstract class BGARefreshViewHolder {
    protected Context mContext;
    private boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** Height of the header while refreshing; pulling past it starts a refresh on release. */
    public int getRefreshHeaderHeight() {
        return (int) (60 * mContext.getResources().getDisplayMetrics().density);
    }

    public abstract View getRefreshHeaderView();

    /** Null when loading more is not enabled. */
    public abstract View getLoadMoreFooterView();

    /** Pulled, not yet far enough to refresh. */
    public abstract void changeToPullDown();

    /** Pulled far enough: releasing starts a refresh. */
    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void changeToIdle();
}
