/*
 * Shows one bonus activity: onCreateView inflates and binds the layout, creates a presenter,
 * registers with EventBus and asks the presenter for the activity named by the "actionId" argument
 * while a loading overlay is shown. Results come back as EventBus events: a BonusActionDsInfo
 * fills the views and hides the overlay, and an EventErrorMessage switches the overlay to a
 * network error that retries the request when tapped. The apply, service and fast-sale clicks open
 * other pages with data from the last received info, so they depend on a result having arrived.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.BonusActionDsInfo;
import com.alvetec.ali.app.entity.EventErrorMessage;
import com.alvetec.ali.app.presenter.BonusActionDsPresenter;
import com.alvetec.ali.app.presenter.BonusActionDsPresenterIml;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class BonusActionDsFragment extends BaseFragment {

    @InjectView(R.id.is_used_iv)public ImageView isUsedIv;
    @InjectView(R.id.apply_layout)public View applyLayout;
    @InjectView(R.id.service_layout)public View serviceLayout;
    @InjectView(R.id.fast_sale_linear)public LinearLayout fastSaleLinear;
    @InjectView(R.id.error_layout) EmptyLayout mErrorLayout;

    @InjectView(R.id.ds_image)public ImageView ds_image_iv;    //图片
    @InjectView(R.id.ds_name)public TextView ds_name_tv;       //名称
    @InjectView(R.id.ds_price_change)public TextView ds_price_change_tv;   //改价
    @InjectView(R.id.ds_original)public TextView ds_original_iv;  //原价
    @InjectView(R.id.ds_sale_count)public TextView ds_sale_count_iv;   //销量

    @InjectView(R.id.enable_start)public TextView enable_start_tv;
    @InjectView(R.id.enable_end)public TextView enable_end_tv;

    @InjectView(R.id.rule_wv)public WebView rule_wv;

    private View root;

    Context mContext;
    /**
     * Holds the most recent result and stays null until the first BonusActionDsInfo event; every
     * click handler reads it at click time.
     */
    BonusActionDsInfo mBonusActionDsInfo;

    private BonusActionDsPresenter bonusActionDsPresenter;

    private String mySpecialAction = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        root = inflater.inflate(R.layout.fragment_bonus_action_ds, container, false);
        mContext = getActivity();
        // Binding must come first, because initToView and initClick use mErrorLayout and the other
        // injected views.
        ButterKnife.inject(this, root);

        bonusActionDsPresenter = new BonusActionDsPresenterIml(mContext);

        // Registration comes before initToView so that a result posted for the request already has
        // a subscriber. It is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        initToView();

        initClick();

        return root;
    }

    /**
     * Puts the overlay into its network-error state, making it visible first if it was gone.
     */
    private void failtrueGetData(){
        if(mErrorLayout.getVisibility()==View.GONE){
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        if(mErrorLayout!=null){
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    private void initClick(){
        applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The agency list string from the loaded info is passed to the apply page under
                // the key "agency".
                bundle.putString("agency",mBonusActionDsInfo.getAgAgencylist());
                UIHelper.showSimpleBack(mContext, SimpleBackPage.APPLYSTORE,bundle);
            }
        });

        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("contentBody",mBonusActionDsInfo.getContentBody());
                UIHelper.showSimpleBack(mContext, SimpleBackPage.SERVICE_DETAILS,bundle);
            }
        });

        // Tapping the error overlay repeats the request through initToView.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initToView();
            }
        });
    }

    /**
     * With arguments, it requests the data for "actionId" (null if that key is absent) and then
     * shows loading. Without arguments no request is made and the error state shows at once.
     */
    final void initToView(){
        if(getArguments()!=null){
            String actionId =  getArguments().getString("actionId");
            bonusActionDsPresenter.getActionDsData(actionId);
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }else{
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Each text field is shown only when it is neither empty nor the literal text "null";
     * otherwise the view keeps its layout default. These getters are called directly, so they are
     * expected to return non-null strings, and only the instruction is also checked for null.
     */
    private void initToData(BonusActionDsInfo mBonusActionDsInfo){
        // The fast-sale bar is shown only once data has been received.
        fastSaleLinear.setVisibility(View.VISIBLE);
        if(!mBonusActionDsInfo.getImgUrl().equals("") && !mBonusActionDsInfo.getImgUrl().equals("null")){
            // The image loads asynchronously; on failure it falls back to the placeholder, centred
            // inside the view.
            new KJBitmap().display(ds_image_iv,mBonusActionDsInfo.getImgUrl(),new BitmapCallBack(){
                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    ds_image_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ds_image_iv.setImageResource(R.drawable.no_image_bg);
                }

                @Override
                public void onSuccess(android.graphics.Bitmap bitmap) {
                    super.onSuccess(bitmap);
                }
            });
        }else{
            ds_image_iv.setImageResource(R.drawable.no_image_bg);
        }
        if(!mBonusActionDsInfo.getSpecialName().equals("") && !mBonusActionDsInfo.getSpecialName().equals("null")){
            ds_name_tv.setText(mBonusActionDsInfo.getSpecialName());
        }
        if(!mBonusActionDsInfo.getServicePrice().equals("") && !mBonusActionDsInfo.getServicePrice().equals("null")){
            ds_price_change_tv.setText(mBonusActionDsInfo.getServicePrice());
        }
        if(!mBonusActionDsInfo.getOriginalPrice().equals("") && !mBonusActionDsInfo.getOriginalPrice().equals("null")){
            // The currency text from formate_rmb is appended after the price, so "99" shows as
            // "99" followed by that text.
            ds_original_iv.setText(mBonusActionDsInfo.getOriginalPrice() + mContext.getResources().getString(R.string.formate_rmb));
            //添加一条中划线
            ds_original_iv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(!mBonusActionDsInfo.getSalesCount().equals("") && !mBonusActionDsInfo.getSalesCount().equals("null")){
            ds_sale_count_iv.setText(mContext.getResources().getString(R.string.ds_sale) + mBonusActionDsInfo.getSalesCount());
        }
        if(!mBonusActionDsInfo.getSpecialStartTime().equals("") && !mBonusActionDsInfo.getSpecialStartTime().equals("null")){
            enable_start_tv.setText(StringUtils.changeYearMonthDayShow(mBonusActionDsInfo.getSpecialStartTime()));
        }
        if(!mBonusActionDsInfo.getSpecialEndTime().equals("") && !mBonusActionDsInfo.getSpecialEndTime().equals("null")){
            enable_end_tv.setText(StringUtils.changeYearMonthDayShow(mBonusActionDsInfo.getSpecialEndTime()));
        }
        // A null or "null" instruction gives the web view an empty string instead.
        if(mBonusActionDsInfo.getInstruction()!=null && !mBonusActionDsInfo.getInstruction().equals("null")){
            initWebView(this.rule_wv,mBonusActionDsInfo.getInstruction());
        }else{
            initWebView(this.rule_wv,"");
        }

        // The overlay is hidden only after every field has been filled.
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so no further events reach this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each posted BonusActionDsInfo on the main thread while this fragment is
     * registered. The result is stored before rendering so that later clicks can use it.
     */
    public void onEventMainThread(BonusActionDsInfo mBonusActionDsInfo) {
        this.mBonusActionDsInfo = mBonusActionDsInfo;
        initToData(mBonusActionDsInfo);
    }

    /**
     * Only a flag carrying a message also shows a toast, and each of the three flags leads to the
     * error state. If no flag is set, nothing changes and the loading overlay remains.
     */
    public void onEventMainThread(EventErrorMessage eventMessage) {
        if (eventMessage.getIsHaveErrorMes()) {
            Toast.makeText(mContext,eventMessage.getErrorMessage(),Toast.LENGTH_SHORT).show();
            failtrueGetData();
        } else if (eventMessage.getFailtrue()) {
            failtrueGetData();
        } else if (eventMessage.getTimeout()) {
            failtrueGetData();
        }
    }

    /**
     * The whole info object goes to the submit page as a Serializable, which is null if no result
     * has arrived yet.
     */
    @OnClick({R.id.fast_sale_tv})
    public void fastSubmint(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("bonusActionDsInfo",mBonusActionDsInfo);
        UIHelper.showSimpleBack(mContext, SimpleBackPage.BONUSACTION_DS_SUBMIT,bundle);
    }
}
