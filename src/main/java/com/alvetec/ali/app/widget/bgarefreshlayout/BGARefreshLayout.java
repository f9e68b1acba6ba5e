package com.alvetec.ali.app.widget.bgarefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical box around one content view (RecyclerView, ScrollView, ...): a header above it for
 * pull-down refresh and a footer below it for loading more.
 * <p>
 * Pull-down refresh: a downward drag while the content is at its top pulls the header out;
 * releasing it past the header height calls onBGARefreshLayoutBeginRefreshing, and the header
 * stays until endRefreshing(). Load more: when a RecyclerView content stops scrolling at its end
 * (or on beginLoadingMore()), onBGARefreshLayoutBeginLoadingMore is called and the footer stays
 * until endLoadingMore(), or goes at once if the delegate returns false. There is no second
 * refresh while refreshing and no load-more while refreshing or loading.
 */
public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mHeaderView;
    private View mFooterView;
    private View mContentView;
    /** False after setNoRefresh(): no pull-down. */
    private boolean mPullRefreshEnabled = true;
    /** Whether reaching the end of a RecyclerView content starts loading more by itself. */
    private boolean mLoadMoreOnScroll = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mPulling;
    private float mDownY;
    private final int mTouchSlop;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLoadMoreOnScroll
                    && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0
                    && !recyclerView.canScrollVertically(1)) {
                beginLoadingMore();
            }
        }
    };

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContentView(getChildAt(0));
        }
    }

    /** The content fills the space between header and footer. */
    private void setContentView(View content) {
        mContentView = content;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(new LinearLayout.LayoutParams(width, 0, 1f));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(mScrollListener);
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        setRefreshViewHolder(refreshViewHolder, true);
    }

    /**
     * @param loadMoreOnScroll false: loading more starts only through beginLoadingMore(), not when
     *                         the content is scrolled to its end
     */
    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder, boolean loadMoreOnScroll) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mRefreshViewHolder = refreshViewHolder;
        mLoadMoreOnScroll = loadMoreOnScroll;
        mHeaderView = refreshViewHolder.getRefreshHeaderView();
        addView(mHeaderView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooterView = refreshViewHolder.getLoadMoreFooterView();
        if (mFooterView != null) {
            mFooterView.setVisibility(View.GONE);
            addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshViewHolder.changeToIdle();
    }

    /** No pull-down refresh. */
    public void setNoRefresh() {
        mPullRefreshEnabled = false;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    private void setHeaderHeight(int height) {
        if (mHeaderView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
    }

    /** Shows the header and calls the delegate's refresh; nothing while already refreshing. */
    public void beginRefreshing() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mRefreshViewHolder != null) {
            setHeaderHeight(mRefreshViewHolder.getRefreshHeaderHeight());
            mRefreshViewHolder.changeToRefreshing();
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mRefreshing = false;
        mPulling = false;
        setHeaderHeight(0);
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeToIdle();
        }
    }

    /**
     * Shows the footer and calls the delegate's load-more; nothing while refreshing or loading, or
     * when the view holder has loading more off.
     */
    public void beginLoadingMore() {
        if (mRefreshing || mLoadingMore || mDelegate == null || mRefreshViewHolder == null
                || !mRefreshViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        mLoadingMore = true;
        if (mFooterView != null) {
            mFooterView.setVisibility(View.VISIBLE);
        }
        if (!mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    public void endLoadingMore() {
        mLoadingMore = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(View.GONE);
        }
    }

    private boolean canPull() {
        return mPullRefreshEnabled && mRefreshViewHolder != null && !mRefreshing && !mLoadingMore
                && mContentView != null && !mContentView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && canPull()) {
                    mPulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && ev.getY() - mDownY > mTouchSlop && canPull()) {
                    mPulling = true;
                }
                if (mPulling) {
                    // half of the finger's way, so the header follows with some resistance
                    int height = Math.max(0, (int) ((ev.getY() - mDownY) / 2));
                    setHeaderHeight(height);
                    if (height >= mRefreshViewHolder.getRefreshHeaderHeight()) {
                        mRefreshViewHolder.changeToReleaseRefresh();
                    } else {
                        mRefreshViewHolder.changeToPullDown();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mHeaderView.getLayoutParams().height >= mRefreshViewHolder.getRefreshHeaderHeight()) {
                        beginRefreshing();
                    } else {
                        setHeaderHeight(0);
                        mRefreshViewHolder.changeToIdle();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface BGARefreshLayoutDelegate {
        /** Start refreshing; call endRefreshing() when done. */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Start loading more; return false if there is nothing to load. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
