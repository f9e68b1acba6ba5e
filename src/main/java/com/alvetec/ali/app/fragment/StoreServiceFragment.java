/*
 * Shows two tabs bound to a ViewPager, each page a StoreServiceListFragment created with "0" or
 * "1" and titled from string resources. onCreateView inflates the layout, binds the views, then
 * wires pager, adapter and tabs in that order. When a page is selected, that page's fragment is
 * asked to sendStoreService unless the matching AppContext flag, isNearByStore or isMeGoStore, is
 * already true.
 */
package com.alvetec.ali.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import com.alvetec.ali.app.util.TLog;

public class StoreServiceFragment extends Fragment implements OnPageChangeListener{

    @InjectView(R.id.find_information_tab)
    TabLayout tabs;  //tablayout
    /**
     * Held so onPageSelected can reach the pages; both stay null until setupViewPager runs.
     */
    StoreServiceListFragment nearbyFragment, megoFragment;
    @InjectView(R.id.find_information_viewpager)
    ViewPager findViewPager; //viewpager
    private View root;

    private void initView() {
        findViewPager.setOnPageChangeListener(this); //tab选择
        if (findViewPager != null) {//tab内容显示
            setupViewPager(findViewPager);
        }
        // Runs after setAdapter inside setupViewPager, so the tabs are built from the pages the
        // adapter already holds.
        tabs.setupWithViewPager(findViewPager);
    }

    //初始化view pager
    private void setupViewPager(ViewPager viewPager) {
        nearbyFragment = StoreServiceListFragment.newInstance("0");
        megoFragment = StoreServiceListFragment.newInstance("1");
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        adapter.addFragment(nearbyFragment, getResources().getString(R.string.om_nearby)); //tabs名称
        adapter.addFragment(megoFragment, getResources().getString(R.string.om_me_go)); //tabs名称
        // A limit of 2 covers both pages, so neither page is torn down while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter); //设置适配器
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_find_information, container, false);
        ButterKnife.inject(this, root);
        initView();
        return root;
    }

    /*
     * tab点击的选择
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        TLog.error("position" + position);
        // Position 0 is the page added first and 1 the second; any other position is ignored.
        switch (position){
            case 0:
                if(!AppContext.isNearByStore&&nearbyFragment!=null){
                    nearbyFragment.sendStoreService();//取门店编码
                }
                break;
            case 1:
                if(!AppContext.isMeGoStore&&megoFragment!=null){
                    megoFragment.sendStoreService();//取门店编码
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
