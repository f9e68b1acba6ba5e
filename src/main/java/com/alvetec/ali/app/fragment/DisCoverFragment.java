/*
 * Hosts ActionFragment and DiscoverNewsFragment as two pages of a ViewPager linked to a TabLayout.
 * onCreateView inflates and binds the layout only on its first call, then returns the same cached
 * root, detaching it from any previous parent. initToData builds the pager only while the shared
 * AppContext.isFindFirst flag is set. The page change callbacks are registered but do nothing.
 */
package com.alvetec.ali.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.PagerAdapter;
import com.alvetec.ali.app.base.BaseFragment;

public class DisCoverFragment extends BaseFragment implements OnPageChangeListener {

    @InjectView(R.id.tabs)
    TabLayout tabs;
    @InjectView(R.id.find_viewPager)
    ViewPager findViewPager;

    private DiscoverNewsFragment xinHuasFragment;
    private ActionFragment actionFragment;

    private View root;

    private void initView() {
        // The listener is attached before the adapter is set.
        findViewPager.setOnPageChangeListener(this);
        if (findViewPager != null) {
            setupViewPager(findViewPager);
        }
        // Tabs take their titles from the adapter, so this must follow setupViewPager.
        tabs.setupWithViewPager(findViewPager);
    }

    /**
     * Pages use the child fragment manager so they belong to this fragment. The activity page
     * comes first and the news page second. With two pages, an offscreen limit of 2 keeps both
     * alive once created.
     */
    private void setupViewPager(ViewPager viewPager) {
        xinHuasFragment = new DiscoverNewsFragment();
        actionFragment = new ActionFragment();
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());

        adapter.addFragment(actionFragment, "活动");
        adapter.addFragment(xinHuasFragment, "资讯");

        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void initToData() {
        // The pager is built only while the static AppContext.isFindFirst is set. The flag is
        // cleared afterwards, so later calls do nothing until MainActivity's destroyFlag sets it.
        if (AppContext.isFindFirst){
            initView();
            AppContext.isFindFirst = false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is reused across view recreation, so inflation, binding and initToData happen
        // once per fragment instance.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_discover, container, false);
            ButterKnife.inject(this, root);
            initToData();
        }
        // A view can have only one parent, and returning a root still attached to the old
        // container would fail when it is added again.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }
}
