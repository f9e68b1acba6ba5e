package com.alvetec.ali.app.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

/**
 * FragmentTabHost with tabs that do not switch content (the centre tabs under the "+" button,
 * which have no fragment class): selecting such a tab goes back to the tab shown before.
 */
public class MyFragmentTabHost extends FragmentTabHost {
    private final Set<String> mNoTabChangedTags = new HashSet<String>();
    private int mLastTab = 0;

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tab with this tag does not switch content. */
    public void setNoTabChangedTag(String tag) {
        mNoTabChangedTags.add(tag);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mNoTabChangedTags.contains(tabId)) {
            // 不切换: 回到之前的标签
            setCurrentTab(mLastTab);
            return;
        }
        mLastTab = getCurrentTab();
        super.onTabChanged(tabId);
    }
}
