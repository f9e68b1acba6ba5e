/*
 * Detail page for a single service. onCreateView inflates the layout, binds the views and then
 * fills them from a StoreServiceDsServiceModel passed as a Serializable argument under
 * "service_model". Each text field is set only when its value is neither null nor the literal
 * string "null". The HTML body is formatted and loaded into the web view, and the image is loaded
 * asynchronously, with a fallback drawable when loading fails or no URL exists.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.entity.StoreServiceDsServiceModel;
import com.alvetec.ali.app.util.UIHelper;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * 服务类型商品详情页
 */
public class StoreServiceServiceDsFragment extends BaseFragment {

    /**
     * 商品名称
     */
    @InjectView(R.id.tv_servicename)
    public TextView nameTv;

    /**
     * 商品图
     */
    @InjectView(R.id.iv_storeservice)
    public ImageView imageIv;

    /**
     * 优惠价格
     */
    @InjectView(R.id.tv_cs_price)
    public TextView priceTv;

    /**
     * 网页信息
     */
    @InjectView(R.id.wv_product_detail)
    public WebView dsWebView;

    /**
     * 服务时长
     */
    @InjectView(R.id.tv_servicetime)
    public TextView timeTv;

    private StoreServiceDsServiceModel model;
    private View root;
    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_store_service_detail, container, false);
        mContext = getActivity();
        // Binding must come before initDatas, which writes into the injected views.
        ButterKnife.inject(this, root);
        initDatas();
        return root;
    }

    /**
     * 初始化数据信息
     */
    private void initDatas() {
        Bundle b = getArguments();
        // With no arguments or no model, every view keeps its layout defaults.
        if (b != null) {
            model = (StoreServiceDsServiceModel) b
                    .getSerializable("service_model");
            if (model != null) {
                // The literal text "null" is treated like a missing value, so it is never shown.
                if (model.getServeName() != null
                        && !"null".equals(model.getServeName())) {
                    nameTv.setText(model.getServeName());
                }

                if (model.getServePrice() != null
                        && !"null".equals(model.getServePrice())) {
                    // The price is shown after a fixed "RMB  " prefix.
                    priceTv.setText("RMB  " + model.getServePrice());
                }

                if (model.getServeDuration() != null
                        && !"null".equals(model.getServeDuration())) {
                    timeTv.setText(model.getServeDuration());
                }

                if (model.getContentBody() != null
                        && !"null".equals(model.getContentBody())) {
                    // The body is wrapped by UIHelper before it is handed to the web view.
                    String bodyHtml = UIHelper.FormatNewsDsWebStyle(model.getContentBody());

                    initWebView(dsWebView, bodyHtml);
                }

                if (model.getImgUrl() != null
                        && !"null".equals(model.getImgUrl())) {
              // Loads asynchronously. On failure, the image is centered inside the view and
              // replaced by the load-failure drawable.
              new KJBitmap().display(imageIv,
                        model.getImgUrl(),
                        new BitmapCallBack() {
                            @Override
                            public void onFailure(Exception e) {
                                super.onFailure(e);
                                imageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                imageIv.setImageResource(R.drawable.image_loading_fail_bg);
                            }

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                super.onSuccess(bitmap);
                            }
                        });
            } else {
                // A missing image URL shows the same failure drawable that a failed download
                // shows.
                imageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageIv.setImageResource(R.drawable.image_loading_fail_bg);
            }
            }
        }
    }
}
