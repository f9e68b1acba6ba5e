/*
 * Shows a door-to-door service item and starts its booking. onCreateView binds the views, creates
 * the presenter and registers on EventBus, then initData asks the presenter for the item. The
 * answer comes back as a main-thread event of one of three kinds: a RoomServerDsInfo fills the
 * page and enables booking, the string "noData" shows the no-data state, and an EventErrorMessage
 * tagged 2001 shows the error state. Booking hands the received info to the ADDRESS page.
 * Registration in onCreateView is paired with unregistration in onDestroy.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.EventErrorMessage;
import com.alvetec.ali.app.entity.RoomServerDsInfo;
import com.alvetec.ali.app.presenter.RoomServerDsPresenter;
import com.alvetec.ali.app.presenter.RoomServerDsPresenterIml;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * 上门服务项目详情：名称、价格、时长、图片和图文详情，"预约"进入地址选择。
 * Arguments: "room_server_Id" (the service item id) and an optional "signFrom"="store_service"
 * when opened from a store's item list, where 预约 is hidden: an in-store booking goes through the
 * store's technicians.
 * The data arrives from RoomServerDsPresenterIml through EventBus.
 */
public class RoomServiceDsFragment extends BaseFragment {

    /** EventErrorMessage.signFrom set by RoomServerDsPresenterIml. */
    private static final int SIGN_FROM_ROOM_SERVER_DS = 2001;

    private View root;
    private Context mContext;

    private ImageView imageIv;     //图片
    private TextView nameTv;       //名称
    private TextView priceTv;      //价格
    private TextView durationTv;   //服务时长
    private WebView bodyWv;        //图文详情
    private Button bookBtn;        //预约
    private EmptyLayout mErrorLayout;

    /**
     * Created in onCreateView before initData, which calls it; the error-layout retry also calls
     * it.
     */
    private RoomServerDsPresenter roomServerDsPresenter;
    /**
     * The most recent info received; onClick needs it and passes it on as is.
     */
    private RoomServerDsInfo mRoomServerDsInfo;
    private String roomServerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_room_service_ds, container, false);
        mContext = getActivity();
        initView(root);

        roomServerDsPresenter = new RoomServerDsPresenterIml(mContext);
        // Registered before the request, so the answer always finds a subscriber; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        initData();
        return root;
    }

    @Override
    public void initView(View view) {
        imageIv = (ImageView) view.findViewById(R.id.room_service_ds_image);
        nameTv = (TextView) view.findViewById(R.id.room_service_ds_name);
        priceTv = (TextView) view.findViewById(R.id.room_service_ds_price);
        durationTv = (TextView) view.findViewById(R.id.room_service_ds_duration);
        bodyWv = (WebView) view.findViewById(R.id.room_service_ds_body);
        bookBtn = (Button) view.findViewById(R.id.room_service_ds_book_btn);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.room_service_ds_error_layout);

        // The book button stays disabled until a RoomServerDsInfo has arrived.
        bookBtn.setEnabled(false);
        bookBtn.setOnClickListener(this);

        // Retry: a tap shows loading again and repeats the request.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Requests the item named by "room_server_Id". Without it the error layout is shown.
     */
    @Override
    public void initData() {
        Bundle args = getArguments();
        // The id must be a String argument. When it is absent, nothing is requested.
        if (args != null && args.getString("room_server_Id") != null) {
            roomServerId = args.getString("room_server_Id");
            TLog.log("RoomServiceDsFragment", "id=" + roomServerId + " signFrom=" + args.getString("signFrom"));
            if ("store_service".equals(args.getString("signFrom"))) {
                // Only hidden: initToData still enables it later, but a GONE view can't be tapped.
                bookBtn.setVisibility(View.GONE);
            }
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            // Nothing is returned here; the result arrives through the onEventMainThread methods.
            roomServerDsPresenter.getRoomServerDsData(roomServerId);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        // Both checks are needed, so a tap before any info has arrived does nothing.
        if (v.getId() == R.id.room_service_ds_book_btn && mRoomServerDsInfo != null) {
            // AddressFragment reads "fromFlag" and "room_service_ds_info", puts the chosen address
            // into the info and continues to SERVERPEOPLELIST.
            Bundle bundle = new Bundle();
            bundle.putString("fromFlag", "roomService");
            bundle.putSerializable("room_service_ds_info", mRoomServerDsInfo);
            // Opens SimpleBackPage.ADDRESS with this bundle.
            UIHelper.showSimpleBack(mContext, SimpleBackPage.ADDRESS, bundle);
        }
    }

    private void initToData(RoomServerDsInfo info) {
        if (StringUtils.hasText(info.getServeName())) {
            nameTv.setText(info.getServeName());
        }
        if (StringUtils.hasText(info.getServePrice())) {
            // The price text is followed by the formate_rmb string, e.g. "88" becomes "88" plus
            // that unit.
            priceTv.setText(info.getServePrice() + mContext.getResources().getString(R.string.formate_rmb));
        }
        if (StringUtils.hasText(info.getServeDuration())) {
            // Built from the beili_duration label, then the value, then the minute unit, e.g.
            // label + "60" + unit.
            durationTv.setText(mContext.getResources().getString(R.string.beili_duration)
                    + info.getServeDuration() + mContext.getResources().getString(R.string.minute));
        }
        if (StringUtils.hasText(info.getContentBody())) {
            // An empty body loads "", so the WebView shows nothing instead of failing.
            initWebView(bodyWv, UIHelper.FormatNewsDsWebStyle(info.getContentBody()));
        } else {
            initWebView(bodyWv, "");
        }
        if (StringUtils.hasText(info.getImgUrl())) {
            // KJBitmap loads the image asynchronously; only a failure replaces it with the default
            // drawable.
            new KJBitmap().display(imageIv, info.getImgUrl(), new BitmapCallBack() {
                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    imageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageIv.setImageResource(R.drawable.room_service_default);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                }
            });
        } else {
            // Without a URL, the same default image and scale type are used as when loading fails.
            imageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageIv.setImageResource(R.drawable.room_service_default);
        }
        // The only place booking is enabled, so the button depends on a delivered info.
        bookBtn.setEnabled(true);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; events posted after onDestroyView still reach
        // the handlers, which is why they check isAdded.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 服务项目详情
     */
    public void onEventMainThread(RoomServerDsInfo info) {
        if (!isAdded()) {
            return;
        }
        // The info is not compared with roomServerId; whichever RoomServerDsInfo is posted last is
        // shown and booked.
        mRoomServerDsInfo = info;
        initToData(info);
    }

    /**
     * The presenter posts "noData" when the answer has no "result" object. Other strings on the
     * bus are not for this page.
     */
    public void onEventMainThread(String message) {
        // Every String event on the bus reaches this method, so anything other than "noData" is
        // dropped.
        if (!"noData".equals(message) || !isAdded()) {
            return;
        }
        mErrorLayout.setErrorType(EmptyLayout.NODATA);
    }

    /**
     * Only errors from RoomServerDsPresenterIml (signFrom 2001) are handled; a server message is
     * also shown as a toast.
     */
    public void onEventMainThread(EventErrorMessage eventMessage) {
        // Errors tagged by other presenters share this event type and are ignored here.
        if (eventMessage.getSignFrom() != SIGN_FROM_ROOM_SERVER_DS || !isAdded()) {
            return;
        }
        // A server message is toasted, while a plain failure shows only the error layout.
        if (eventMessage.getIsHaveErrorMes()) {
            Toast.makeText(mContext, eventMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }
}
