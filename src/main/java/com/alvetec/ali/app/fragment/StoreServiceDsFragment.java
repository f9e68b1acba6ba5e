/*
 * Shows one store's header (name, address, banner, distance) from a StoreServiceModel passed in
 * the arguments. It also hosts two child lists, technicians and services, in a ViewPager tied to
 * the tabs. onCreateView binds the views, then initData fills the header, then initView builds the
 * pager and the pull-to-refresh layout, so the arguments must carry the model before initView
 * reads its agency code. The layout's delegate ends pull-down refresh at once and forwards
 * load-more to the child under the selected tab.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.PagerAdapter;
import com.alvetec.ali.app.entity.StoreServiceModel;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGAMoocStyleRefreshViewHolder;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class StoreServiceDsFragment extends Fragment implements OnPageChangeListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.mRefreshLayout)
    public BGARefreshLayout mRefreshLayout;
    @InjectView(R.id.tabs_store_ds)
    TabLayout tabs;
    @InjectView(R.id.findViewPager)
    ViewPager findViewPager;
    @InjectView(R.id.address_tv)
    public TextView addressTv;
    @InjectView(R.id.name_tv)
    public TextView nameTv;
    @InjectView(R.id.image_iv)
    public ImageView imageIv;
    @InjectView(R.id.shop_ds_distance_tv)
    public TextView shop_ds_distance_tv;
    /**
     * Set only when the model's phone is present and is not the text "null"; otherwise it stays
     * null.
     */
    private String phone1;
    PagerAdapter adapter;
    private Context mContext;

    AboutXHLFragment newFragment;
    /**
     * Kept so that load-more can be forwarded to the child of the selected tab: tab 0 is
     * techFragment and tab 1 is serviceFragment, in addFragment order.
     */
    StoreServiceDsTechListFragment techFragment;
    StoreServiceDsServiceListFragment serviceFragment;
    /**
     * Read from the arguments under the key "store_service_model". It fills the header, supplies
     * the agency code to both children and is passed to the map screen.
     */
    private StoreServiceModel model;
    private View root;

    public StoreServiceDsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_store_service, container, false);
        mContext = getActivity();
        // Binding must come before initData and initView, because both write to the injected
        // views.
        ButterKnife.inject(this, root);
        initData();
        initView();
        return root;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = (StoreServiceModel) bundle.getSerializable("store_service_model");
            if (model != null) {
                // Server fields may hold the literal text "null". Both that and a real null leave
                // the layout's default text in place.
                if (model.getAgencyName() != null && !"null".equals(model.getAgencyName())) {
                    nameTv.setText(model.getAgencyName());
                }
                if (model.getAgencyAddress() != null && !"null".equals(model.getAgencyAddress())) {
                    addressTv.setText(model.getAgencyAddress());
                }
                if (model.getPhone1() != null && !"null".equals(model.getPhone1())) {
                    phone1 = model.getPhone1();
                }

                if (model.getBanner() != null && !"null".equals(model.getBanner())) {
                    KJBitmap kjb = new KJBitmap();
                    // Loads the banner URL into imageIv. On failure the callback swaps in the
                    // error placeholder, centred inside the view, which is the same look used when
                    // there is no banner.
                    kjb.display(imageIv, model.getBanner(), new BitmapCallBack() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            super.onSuccess(bitmap);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            super.onFailure(e);
                            imageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageIv.setImageResource(R.mipmap.ic_default_error_bg);
                        }
                    });
                } else {
                    imageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageIv.setImageResource(R.mipmap.ic_default_error_bg);
                }
                /**
                 * 已选择城市时不显示距离
                 */
                SharedPreferences shared = AppConfig.getSharedPreferences(mContext);
                // An empty result means no city is chosen, so the store's own distance is shown
                // when the model has one.
                String city_name = shared.getString("chooseCityName", "");
                if (!city_name.equals("")) {
                    shop_ds_distance_tv.setVisibility(View.INVISIBLE);
                } else {
                    if (model.getDistance() != null && !model.getDistance().equals("") && !model.getDistance().equals("null")) {
                        // The distance must be a plain integer string; Integer.parseInt throws
                        // NumberFormatException on other text such as "1.5".
                        shop_ds_distance_tv.setText(StringUtils.changeShowDistance(Integer.parseInt(model.getDistance())));
                    } else {
                        shop_ds_distance_tv.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }

    }

    @OnClick(R.id.location_ll)
    public void locationClick() {
        // Opens the map screen with this store's model, which is null if the arguments held none.
        UIHelper.showMapActivity(mContext, model);

    }

    /**
     * 更改UI
     */
    private void initView() {
        findViewPager.setOnPageChangeListener(this);
        if (findViewPager != null) {
            setupViewPager(findViewPager);
        }
        // setupWithViewPager builds the tabs from the adapter's pages, so it must run after
        // setupViewPager has set the adapter.
        tabs.setupWithViewPager(findViewPager);
        setRefreshLayout();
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

    private void setupViewPager(ViewPager viewPager) {
        //预加载
        viewPager.setOffscreenPageLimit(1);
        // Both children take the agency code as text, and "" + turns a null code into "null". With
        // two pages and an offscreen limit of 1, both children stay in the pager's kept range once
        // created.
        techFragment = new StoreServiceDsTechListFragment("" + model.getAgencyCode());
        serviceFragment = new StoreServiceDsServiceListFragment("" + model.getAgencyCode());
        adapter = new PagerAdapter(getChildFragmentManager());
        // The order of addFragment fixes the tab positions (0 technicians, 1 services), which
        // onBGARefreshLayoutBeginLoadingMore depends on.
        adapter.addFragment(techFragment, getResources().getString(R.string.string_ds_find_tech));
        adapter.addFragment(serviceFragment, getResources().getString(R.string.string_ds_find_service));
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        TLog.error("LoadingMore-endRefreshing");
        // This fragment reloads nothing on pull-down, so the indicator is ended straight away.
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        boolean flag = false;
        TLog.error("LoadingMore-1");
        // Any position other than 0 or 1, including -1 when no tab is selected, leaves flag false.
        switch (tabs.getSelectedTabPosition()) {
            case 0:
                flag = techFragment.onBGARefreshLayoutBeginLoadingMore(bgaRefreshLayout);
                TLog.error("LoadingMore0" + flag);
                break;
            case 1:
                flag = serviceFragment.onBGARefreshLayoutBeginLoadingMore(bgaRefreshLayout);
                TLog.error("LoadingMore1" + flag);
                break;
        }
        return flag;
    }

    /*
         * 用于恢复刷新或加载更多进度条
         */
    public void endRefreshing() {
        mRefreshLayout.endRefreshing();

    }

    /**
     * 开始加载更多
     */
    public void startLoadingMore() {
        mRefreshLayout.beginLoadingMore();
    }

    /*
     *
     *  用于恢复刷新或加载更多进度条
     */
    public void endLoadingMore() {
        mRefreshLayout.endLoadingMore();


    }

    /**
     * Only logs; it changes no layout.
     */
    public void setNoDataLayout() {
        TLog.error("setNoDataLayout");

    }

    public void setRefreshLayout() {
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(AppContext.getInstance(), true);
        mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder, false);
        // Setting this fragment as the delegate sends the layout's refresh and load-more gestures
        // to the two delegate methods above.
        mRefreshLayout.setDelegate(this);
    }

    /**
     * Null until initData finds a usable phone in the model.
     */
    public String getPhone1() {
        return phone1;
    }
}
