/*
 * Builds the home screen: a banner slider, a two-column grid of recommended services, a list of
 * bonus actions, a city label and a phone button. onCreateView sets everything up once, registers
 * for bus events and asks the presenter for banners, recommendations, bonus data and the province
 * phone. The replies arrive as ArrayObject events whose numberFlag picks which view to fill.
 * EventErrorMessage events switch the error layout to its network-error state. Lifecycle methods
 * and click handlers share flags that pause the slider and block repeated navigation until the
 * next onResume.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.BonusActionListAdapter;
import com.alvetec.ali.app.adapter.MainRecommendServerAdapter;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.ArrayObject;
import com.alvetec.ali.app.entity.BonusActionInfo;
import com.alvetec.ali.app.entity.EventErrorMessage;
import com.alvetec.ali.app.entity.LocationEvent;
import com.alvetec.ali.app.entity.MainBannerInfo;
import com.alvetec.ali.app.presenter.MainFragmenPresenter;
import com.alvetec.ali.app.presenter.MainFragmenPresenterIml;
import com.alvetec.ali.app.util.ToastUtils;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.CustomDialog;
import com.alvetec.ali.app.widget.DividerGridItemDecoration;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IMainFragment extends Fragment implements View.OnClickListener,
        BaseSliderView.OnSliderClickListener, BGAOnRVItemClickListener{

    /**
     * Set when the slider is stopped by onStop or by a posted BaseSliderView; resetFlag reads it
     * on resume to restart auto cycling.
     */
    private Boolean isStopFlag = false;
    /**
     * Passed to the presenter with each banner click. It is set by a posted BaseSliderView and
     * cleared in resetFlag.
     */
    private Boolean bannerClick = false;
    /**
     * Shared guard for bonusMoreClick and onRVItemClick: once either opens a page, further taps do
     * nothing until onResume clears it.
     */
    private Boolean btnClick = false;

    @InjectView(R.id.slider)
    public SliderLayout mDemoSlider;
    @InjectView(R.id.rv)
    public RecyclerView rv;
    @InjectView(R.id.bgaRefreshLayout)
    public BGARefreshLayout mRefreshLayout;
    @InjectView(R.id.rv_recommend_act)
    public RecyclerView recommendActionRv;
    @InjectView(R.id.error_layout)
    public EmptyLayout mErrorLayout;

    private View title_bg;
    private ImageButton act_menu;
    private TextView title;
    private TextView locationTv;

    @InjectView(R.id.actionbar_back)
    public ImageButton actionBarBack;

    private View root;
    private Context mContext;

    private ArrayList models;
    private ArrayList mainRecommendServers;
    /**
     * Read by RecommendLinearLayoutManager to size the bonus list; it stays null until the first
     * non-empty bonus reply.
     */
    ArrayList bonusModelsInfo;
    private MainRecommendServerAdapter mainRecommendServerAdapter;

    private MainFragmenPresenter mainFragmenPresenter;
    private SharedPreferences sharedPreferences;

    private ToastUtils toastUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root survives view destruction, so later calls reuse the same view and skip binding,
        // presenter creation and bus registration. The registration therefore lasts until
        // onDestroy.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_i_main, container, false);
            ButterKnife.inject(this, root);
            mContext = getActivity();
            mainFragmenPresenter = new MainFragmenPresenterIml(mContext);
            sharedPreferences = AppConfig.getSharedPreferences(mContext);
            toastUtils = new ToastUtils(mContext);
            EventBus.getDefault().register(this);
            initView();
            initClick();
        }

        // The cached root view may still be attached to a previous container
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    /**
     * Makes the error layout visible and puts it in its network-error state, which initClick turns
     * into a retry target.
     */
    private void failtrueGetData() {
        if (mErrorLayout.getVisibility() == View.GONE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }

        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventErrorMessage eventErrorMessage) {
        // Only errors tagged with signFrom 2002 are handled here; all others are ignored. If the
        // event carries a message, it is shown as a toast before the failure view appears.
        // Otherwise the failure flag or the timeout flag each lead to the same failure view, and
        // with neither set nothing changes.
        if (eventErrorMessage.getSignFrom() == 2002) {
            if (eventErrorMessage.getIsHaveErrorMes()) {
                Toast.makeText(mContext, eventErrorMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                failtrueGetData();
            } else {
                if (eventErrorMessage.getFailtrue()) {
                    failtrueGetData();
                } else if (eventErrorMessage.getTimeout()) {
                    failtrueGetData();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, so guards set by earlier taps are
        // cleared and the city label is refreshed.
        resetFlag();
    }

    public void onEventMainThread(LocationEvent locationEvent) {
        // A location update only re-reads the stored city names; the event's contents are not
        // used.
        refrsshLocation();
    }

    /**
     * A posted banner view pauses auto cycling and records the stop for resetFlag to undo at the
     * next onResume. It also sets bannerClick, which the presenter receives with later slider
     * clicks.
     */
    public void onEventMainThread(BaseSliderView slide) {
        isStopFlag = true;
        mDemoSlider.stopAutoCycle();
        bannerClick = true;
    }

    public void onEventMainThread(ArrayObject models) {
        // numberFlag 0 carries banners, 1 carries recommended services and 2 carries bonus
        // actions; any other value is dropped without effect.
        switch (models.getNumberFlag()) {
            case 0:
                getSilderData(models.getObjectArray());
                break;
            case 1:
                getRecommendSeverData(models.getObjectArray());
                break;
            case 2:
                getBonusServerList(models.getObjectArray());
                break;
        }
    }

    final void initSlider() {
        mainFragmenPresenter.getSliderFromSever();
    }

    /**
     * Creates the adapter before the request so that getRecommendSeverData has one to fill when
     * the reply event arrives.
     */
    final void initRv() {
        mainRecommendServerAdapter = new MainRecommendServerAdapter(rv);
        mainRecommendServers = new ArrayList();
        mainFragmenPresenter.getRecommendServer();
    }

    final void getDayNews() {
        mainFragmenPresenter.getBonusServer();
    }

    final void getProvincePhone() {
        mainFragmenPresenter.getProvincePhone();
    }

    /**
     * Both slider controls check for null, so nothing happens if they are called before the view
     * is bound.
     */
    public void stopSlider() {
        if(mDemoSlider !=null){
            mDemoSlider.stopAutoCycle();
        }
    }

    public void startSlider(){
        if(mDemoSlider !=null){
            mDemoSlider.startAutoCycle();
        }
    }

    // Clears click guards and resumes the slider if it was stopped
    private void resetFlag(){
        if(bannerClick){
            bannerClick = false;
        }
        if(btnClick){
            btnClick = false;
        }

        // The adapter's static guard is shared by every adapter instance and is cleared together
        // with this fragment's own guards.
        MainRecommendServerAdapter.btnClick = false;

        // A slider stopped by onStop or by a banner event resumes cycling; otherwise auto cycling
        // is switched off.
        if(isStopFlag){
            isStopFlag = false;
            mDemoSlider.startAutoCycle();
        }else{
            mDemoSlider.stopAutoCycle();
        }
        refrsshLocation();
    }

    /**
     * Order matters here: the error layout shows loading before the four requests go out, and
     * locationTv is found before refrsshLocation writes to it.
     */
    private void initView() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        actionBarBack.setVisibility(View.GONE);
        locationTv = (TextView) root.findViewById(R.id.city_location);
        refrsshLocation();
        locationTv.setVisibility(View.VISIBLE);
        locationTv.setOnClickListener(this);

        title_bg = root.findViewById(R.id.actionbar_title_bg);
        title_bg.setBackgroundResource(R.color.white);

        title = (TextView) root.findViewById(R.id.actionbar_transparent_title);
        title.setText(getResources().getString(R.string.id_card_scan));
        title.setTextColor(getResources().getColor(R.color.value_blue));

        act_menu = (ImageButton) root.findViewById(R.id.actionbar_transparent_confirm_btn);
        act_menu.setOnClickListener(this);
        act_menu.setImageResource(R.mipmap.ic_action_phone);
        act_menu.setVisibility(View.VISIBLE);

        initSlider();
        initRv();

        getDayNews();
        getProvincePhone();
    }

    // Shows the chosen city, falling back to the located city
    private void refrsshLocation() {
        // The literal string "null" counts as unset, just like the empty default. Example: with
        // chooseCityName empty and locationCityName set to a name, the label shows that name with
        // each occurrence of the single character given to replace removed. With both unset, the
        // label is blank.
        String sharePreferencesCity = AppConfig.getSharedPreferences(mContext).getString("chooseCityName", "");

        if (sharePreferencesCity.equals("null") || sharePreferencesCity.equals("")) {
            sharePreferencesCity = AppConfig.getSharedPreferences(mContext).getString("locationCityName", "");
            if (sharePreferencesCity.equals("null") || sharePreferencesCity.equals("")) {
                locationTv.setText("");
            } else {
                locationTv.setText(sharePreferencesCity.replace("\u5e02", ""));
            }
        } else {
            locationTv.setText(sharePreferencesCity.replace("\u5e02", ""));
        }

    }

    public void getSilderData(ArrayList models) {
        if (models != null && models.size() > 0) {
            // The answer's banners replace any shown before, so a second answer adds no copies.
            mDemoSlider.removeAllSliders();
            // Each banner gets a bundle holding its target type and target id, which the slide
            // carries into onSliderClick.
            for (int i = 0; i < models.size(); i++) {
                TextSliderView mSiederView = new TextSliderView(mContext);

                mSiederView.image(((MainBannerInfo) models.get(i)).getImgUrl())
                        .setScaleType(ScaleType.Fit)
                        .setOnSliderClickListener(this);

                mSiederView.bundle(new Bundle());
                mSiederView.getBundle().putString("type", ((MainBannerInfo) models.get(i)).getTargetType());
                mSiederView.getBundle().putString("id", ((MainBannerInfo) models.get(i)).getTargetSequenceNbr());

                mDemoSlider.addSlider(mSiederView);
            }
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
            mDemoSlider.setVisibility(View.VISIBLE);

            // Starts cycling with a 4000 ms delay and 4000 ms between slides, and resumes the
            // cycle after a user touch.
            mDemoSlider.startAutoCycle(4000L, 4000L, true);
        }
    }

    public void getRecommendSeverData(ArrayList models) {
        // An empty or null recommendation list hides the loading layout and leaves rv untouched.
        if (models != null && models.size() > 0) {
            mainRecommendServerAdapter.setDatas(models);
            rv.setLayoutManager(new MLinearLayoutManager(this, mContext));
            rv.addItemDecoration(new DividerGridItemDecoration(rv.getContext()));
            rv.setAdapter(mainRecommendServerAdapter);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    /**
     * The error layout is hidden whether or not bonus data arrived, so an empty reply still ends
     * the loading state.
     */
    public void getBonusServerList(ArrayList models) {
        if (models != null && models.size() > 0) {
            this.bonusModelsInfo = models;

            BonusActionListAdapter bonusActionAdapter = new BonusActionListAdapter(recommendActionRv, 1);
            bonusActionAdapter.setDatas(this.bonusModelsInfo);
            bonusActionAdapter.setOnRVItemClickListener(this);
            recommendActionRv.setLayoutManager(new RecommendLinearLayoutManager(this, mContext));
            recommendActionRv.setAdapter(bonusActionAdapter);
        }
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void onSliderClick(BaseSliderView slide) {
        mainFragmenPresenter.sliderBannerClick(bannerClick,slide);
    }

    private void initClick(){
        // Tapping the error layout retries: it shows loading again and repeats the same four
        // requests that initView sends.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initSlider();
                initRv();
                getDayNews();
                getProvincePhone();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_location:
                UIHelper.showLocationSimpleBack(mContext, SimpleBackPage.CITYCHOOSE);
                break;
            case R.id.actionbar_transparent_confirm_btn:
                // If no provincePhone is stored, a toast keyed "not_store_phone" is shown instead
                // of the dialog.
                if (!sharedPreferences.getString("provincePhone", "").equals("")) {
                    CustomDialog.showPhoneDialog(mContext, mContext.getResources().getString(R.string.ih_strid_40),
                            sharedPreferences.getString("provincePhone", ""));
                } else {
                    toastUtils.showToastInfo("not_store_phone");
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recording the stop lets resetFlag restart cycling on the next onResume.
        isStopFlag = true;
        mDemoSlider.stopAutoCycle();
    }

    @OnClick(R.id.textView_more_action)
    public void bonusMoreClick(){
        // The first tap opens the bonus list and sets btnClick; repeat taps are ignored until
        // onResume clears it.
        if(!btnClick){
            UIHelper.showSimpleBack(mContext, SimpleBackPage.BONUSACTION);
            btnClick = true;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        if (!btnClick) {
            btnClick = true;
            Bundle bundle = new Bundle();
            // position indexes bonusModelsInfo, the same list given to the adapter, so the tapped
            // item and its data line up.
            bundle.putString("actionId", ((BonusActionInfo) bonusModelsInfo.get(position)).getSequenceNBR());
            UIHelper.showSimpleBack(mContext, SimpleBackPage.BONUSACTION_DS, bundle);
        }
    }

    /**
     * Two-column grid for the recommended services list, created anew on each reply in
     * getRecommendSeverData.
     */
    static class MLinearLayoutManager extends GridLayoutManager {
        final IMainFragment fragment;
        public MLinearLayoutManager(IMainFragment fragment, Context context) {
            super(context, 2);
            this.fragment = fragment;
        }
        // Height fits two rows of items plus spacing
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            if (state.getItemCount() == 0 || getItemCount() == 0) { // rows of a new adapter are counted only at its first layout
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            // Only position 0 is measured, with no extra size added. Example: a first item 120 px
            // tall gives 120*2+50 = 290 px, and the width is the parent spec's size.
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                measureChild(view, 0, 0);
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = view.getMeasuredHeight()*2+50;
                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        }
    }

    /**
     * Vertical list manager for the bonus actions; it takes its row count from the fragment's
     * bonusModelsInfo rather than from the adapter.
     */
    static class RecommendLinearLayoutManager extends LinearLayoutManager {
        final IMainFragment fragment;
        public RecommendLinearLayoutManager(IMainFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }
        // Height fits all bonus items, sized by the first one
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // rows of a new adapter are counted only at its first layout; without bonus data the default measure applies
            if (state.getItemCount() == 0 || getItemCount() == 0 || fragment.bonusModelsInfo == null || fragment.bonusModelsInfo.size() == 0) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            // Example: a first item 80 px tall with 3 bonus entries gives a height of 80*3 = 240
            // px, while the width is the parent spec's size.
            View view = recycler.getViewForPosition(0);
            if (view != null&& fragment.bonusModelsInfo !=null&& fragment.bonusModelsInfo.size()>0) {
                measureChild(view, 0, 0);
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = view.getMeasuredHeight()* fragment.bonusModelsInfo.size();
                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        }
    }
}
