/*
 * Shows the bookable days and time slots of one technician, lets the user pick one slot, and sends
 * that choice to the order-submit page. onCreateView binds the views, registers on EventBus,
 * builds the day and slot adapters, and calls initToData, which reads the RoomServerDsInfo
 * argument and asks the presenter for the schedule. Results come back as main-thread events: a
 * list of days, an error message, or a string. Taps on days and slots update dayChooseRec,
 * hourChooseRec and timeNbr, and click copies these into the info object. getTimeData decides
 * which setup runs once and whether onResume asks for the data again.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.ServerAppointDayAdapter;
import com.alvetec.ali.app.adapter.ServerAppointHourTimeAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.BookDsCommentModel;
import com.alvetec.ali.app.entity.EventErrorMessage;
import com.alvetec.ali.app.entity.RoomServerDsInfo;
import com.alvetec.ali.app.entity.ServerAppointHourInfo;
import com.alvetec.ali.app.entity.ServerAppointInfo;
import com.alvetec.ali.app.entity.ServerPeopleInfo;
import com.alvetec.ali.app.presenter.RoomServerAppointTimePresenter;
import com.alvetec.ali.app.presenter.RoomServerAppointTimePresenterIml;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.ToastUtils;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.DividerGridItemDecoration;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 *预约服务人员的时间
 */

public class ServerAppointTimeFragment extends BaseFragment {

    /**
     * Holds the inflated layout that onCreateView returns.
     */
    private View root;

    @InjectView(R.id.server_dayRv)
    public RecyclerView dayRv;
    @InjectView(R.id.server_timeRv)
    public RecyclerView timeRv;
    @InjectView(R.id.server_submint)
    public Button sunmintBnt;


    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Holds one ServerAppointInfo per day. It is replaced each time the list event arrives.
     */
    private ArrayList mServerAppointInfos; //存放时间的集合
    private ServerAppointDayAdapter serverAppointDayAdapter; //日期的 adapter
    /**
     * This is the same list object the shown day returns from getServerAppointHourInfos, so
     * selection flags set here stay on that day's data.
     */
    private ArrayList serverAppointHourInfos;//存放每个某天对应时刻的集合
    private ServerAppointHourTimeAdapter serverAppointHourTimeAdapter;//某天对应时刻的adapter

    private ToastUtils toastUtils;

    /**
     * timeNbr and hourChooseRec are set together when a slot is picked and cleared together. A
     * null hourChooseRec means no slot is chosen, and click checks for that.
     */
    private String timeNbr; //时间编号

    private String dayChooseRec; //预约时间 日

    private String hourChooseRec;//预约时间 点

    /**
     * Becomes true when the first time list for the current view arrives. Until then it gates the
     * one-time setup of that view: the loading state, the click listeners and the contact info.
     * After that it lets onResume request the data again.
     */
    private Boolean getTimeData = false; //是否已经请求过数据

    private RoomServerAppointTimePresenter roomServerAppointTimePresenter; //时间 p层

    /**
     * Read from the "room_service_ds_info" argument. It supplies the worker id and sequence
     * number, and it carries the chosen time on to the submit page.
     */
    private RoomServerDsInfo roomServerDsInfo; //联系人等信息

    Context mContext;
    @InjectView(R.id.tech_image)
    public ImageView tech_image; //技师图片
    @InjectView(R.id.tech_name)
    public TextView tech_name; //技师姓名
    @InjectView(R.id.tech_introducation)
    public TextView tech_introducation; //技师介绍
    @InjectView(R.id.tech_order_count)
    public TextView tech_order_count; //技师预约节数
    @InjectView(R.id.tech_ds_comment_body)
    public TextView tech_ds_comment_body;//技师最新评论内容
    @InjectView(R.id.tech_ds_comment_name)
    public TextView tech_ds_comment_name;//评论人姓名
    @InjectView(R.id.tech_ds_comment_date)
    public TextView tech_ds_comment_date;//评论日期

    @InjectView(R.id.evaluation_more)
    public View evaluation_more;//查看全部

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false; it is returned from onCreateView rather
        // than attached here.
        root = inflater.inflate(R.layout.fragment_server_appoint_time, container, false);
        mContext = getActivity();
        // Binding must come before initToView, which uses dayRv, timeRv and mErrorLayout.
        ButterKnife.inject(this, root);
        toastUtils = new ToastUtils(mContext);
        roomServerAppointTimePresenter = new RoomServerAppointTimePresenterIml(mContext);
        // Registered on every view creation and unregistered in onDestroyView. Results come back
        // through the onEventMainThread overloads, which are chosen by parameter type.
        EventBus.getDefault().register(this);
        getTimeData = false; // a new view needs its listeners and contact info again
        initToView();
        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three flags lead to the network-error layout, but only the error-message case also shows
     * a toast.
     */
    public void onEventMainThread(EventErrorMessage eventErrorMessage) { //接收错误信息

        if (eventErrorMessage.getIsHaveErrorMes()) {

            Toast.makeText(mContext, eventErrorMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
            failtrueGetData();
        } else if (eventErrorMessage.getFailtrue()) {

            failtrueGetData();
        } else if (eventErrorMessage.getTimeout()) {
            failtrueGetData();
        }

    }

    /**
     * Expects at least one day. The first day is marked chosen and becomes dayChooseRec, so a slot
     * can be submitted without tapping a day.
     */
    public void onEventMainThread(ArrayList arrayList) { //接收时间信息

        //设置时间信息

        mServerAppointInfos = arrayList;
        ServerAppointInfo serverAppointInfo = (ServerAppointInfo) mServerAppointInfos.get(0);
        serverAppointInfo.setIsSelecter(true);
        mServerAppointInfos.set(0, serverAppointInfo);
        dayChooseRec = serverAppointInfo.getMonthTime(); //设置第一天为默认值
        serverAppointDayAdapter.setDatas(mServerAppointInfos);

        // This runs while getTimeData is still false on the first delivery, so showHourAdapter
        // installs the slot click listener that one time.
        showHourAdapter(0);//显示 adapter

        // Later deliveries, such as the reload from onResume, only refresh the lists and the
        // default choice. They do not add listeners or reload the contact info again.
        if (!getTimeData) {

            showPeopleInfo(); //显示联系人信息
            //页面选择数据

            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            serverAppointDayAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {

                public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                    changeMonthShow(i);
                }
            });
            getTimeData = true;
        }


    }

    /**
     * Of the string events, only "noData" is handled; it switches to the no-data layout.
     */
    public void onEventMainThread(String testError) {
        if (testError.equals("noData")) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }

    }

    //获取页面初始数据

    private void initToData() {
        // Without arguments no request is sent. The error layout appears only if no data has
        // loaded yet.
        if (getArguments() != null) {

            roomServerDsInfo = (RoomServerDsInfo) getArguments().getSerializable("room_service_ds_info");
            if (!getTimeData) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initToClick();
            }

            // The schedule for this worker id comes back later through the onEventMainThread
            // methods.
            roomServerAppointTimePresenter.getRoomServerAtTime(roomServerDsInfo.getServerPeopleInfo().getWorkerId());


        } else {
            if (!getTimeData) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

        }
    }

    private void initToView() {
        //显示日期

        serverAppointDayAdapter = new ServerAppointDayAdapter(dayRv);
        // Days are shown in a vertical list. The slots use a two-column grid with dividers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(dayRv.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dayRv.setLayoutManager(linearLayoutManager); //Recyclerview竖排
        dayRv.setAdapter(serverAppointDayAdapter);

        //显示时刻
        serverAppointHourTimeAdapter = new ServerAppointHourTimeAdapter(timeRv);
        timeRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        timeRv.addItemDecoration(new DividerGridItemDecoration(timeRv.getContext(), 2)); //添加分割线
        timeRv.setAdapter(serverAppointHourTimeAdapter);

        // Called last because the request's reply fills the adapters created just above.
        initToData();


    }

    //显示联系人

    private void showPeopleInfo() {


        // Each text field is set only when its value is not null, empty or the literal "null";
        // otherwise the layout's own text stays. The order count is checked only for null and
        // "null".
        ServerPeopleInfo serverPeopleInfo = roomServerDsInfo.getServerPeopleInfo();


        //图片
        if (serverPeopleInfo.getAvater() != null && !serverPeopleInfo.getAvater().equals("null") && !serverPeopleInfo.getAvater().equals("")) {
            KJBitmap kJBitmap = new KJBitmap();

            // If the image fails to load, the placeholder is shown centered inside, the same as
            // when there is no avatar URL.
            kJBitmap.display(tech_image, serverPeopleInfo.getAvater(), new BitmapCallBack() {
                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    tech_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    tech_image.setImageResource(R.mipmap.errorphotoimage);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);

                }
            });


        } else {
            tech_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tech_image.setImageResource(R.mipmap.errorphotoimage);
        }


        if (serverPeopleInfo.getWorkerName() != null && !serverPeopleInfo.getWorkerName().equals("") && !serverPeopleInfo.getWorkerName().equals("null"))

            tech_name.setText(serverPeopleInfo.getWorkerName());

        if (serverPeopleInfo.getDescription() != null && !serverPeopleInfo.getDescription().equals("") && !serverPeopleInfo.getDescription().equals("null"))

            tech_introducation.setText(serverPeopleInfo.getDescription());


        if (serverPeopleInfo.getOrderCount() != null && !"null".equals(serverPeopleInfo.getOrderCount()))

            tech_order_count.setText(serverPeopleInfo.getOrderCount() + "单");
        setEvaluationData(serverPeopleInfo);
    }

    private void setEvaluationData(ServerPeopleInfo serverPeopleInfo) {
        // Requests a single audited comment (start 0, length 1) for the worker's sequence number.
        RequestParams params = new RequestParams();
        params.put("targetId", serverPeopleInfo.getSequenceNBR());
        params.put("start", 0);
        params.put("length", 1);
        params.put("auditStatus", "Y");
        TLog.error("params"+params);
        XHLApi.getBookCommend(mContext, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                tech_ds_comment_body.setText("数据获取失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response bytes are decoded with the platform default charset.
                String arrayString = new String(responseBody);
                resolveData(arrayString);
            }
        });
    }

    /**
     * Only the first parsed comment is shown. An empty result shows the no-comment text instead,
     * and each field of the comment is set only when it is not null or "null".
     */
    final void resolveData(final String data) {
        ArrayList ds_models = BookDsCommentModel.parse(data);
        if (ds_models.size() <=0 ) {
            tech_ds_comment_body.setText("暂无评论");
            return;
        }
        if (ds_models.get(0) != null) {
            BookDsCommentModel ds_model = (BookDsCommentModel) ds_models.get(0);
            if (ds_model.getCommentBody() != null && !"null".equals(ds_model.getCommentBody()))
                tech_ds_comment_body.setText(ds_model.getCommentBody());
            if (ds_model.getUserName() != null && !"null".equals(ds_model.getUserName()))
                tech_ds_comment_name.setText(ds_model.getUserName());
            if (ds_model.getRecDate() != null && !"null".equals(ds_model.getRecDate()))
                tech_ds_comment_date.setText(ds_model.getRecDate());
        }
    }

    /**
     * 设置查看全部评价的点击事件
     */
    private void initToClick() {
        // The worker's sequence number is sent as targetId to the evaluation page when "view all"
        // is tapped.
        final ServerPeopleInfo serverPeopleInfo = roomServerDsInfo.getServerPeopleInfo();
        evaluation_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("targetId",serverPeopleInfo.getSequenceNBR());
                UIHelper.showSimpleBack(mContext, SimpleBackPage.STORE_SERVICE_DS_EVALUATION,bundle);
            }
        });
    }
    private void failtrueGetData() {
        // Makes a hidden error layout visible again before switching it to the network-error
        // state.
        if (mErrorLayout.getVisibility() == View.GONE) {

            mErrorLayout.setVisibility(View.VISIBLE);
        }
        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume after onCreateView, getTimeData is false, so the request initToData
        // already sent is not repeated. After data has arrived, each later resume fetches the
        // schedule again.
        if (getTimeData) {//已加载过数据时重新请求
            initToData();
        }


    }

    //设置某天对应的时刻

    public void showHourAdapter(int row) {

        // The hour list is the same list held by the chosen day. A day shown anew has no slot
        // chosen: changeMonthShow clears the flags of the day it leaves.
        ServerAppointInfo serverAppointInfo = (ServerAppointInfo) mServerAppointInfos.get(row);
        serverAppointHourInfos = serverAppointInfo.getServerAppointHourInfos();
        serverAppointHourTimeAdapter.setDatas(serverAppointHourInfos);
        // Switching days drops any slot choice, so a stale slot from another day cannot be
        // submitted.
        hourChooseRec = null;
        timeNbr = null;
        // The slot listener is set only before the first data arrives; later calls just swap the
        // adapter data.
        if (!getTimeData) {
            serverAppointHourTimeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
                @Override
                public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                    changeHourTimeShow(i); //时刻选中

                }
            });
        }


    }

    //时刻选中

    public void changeHourTimeShow(int position) {
        // An empty status means the slot is free. Tapping it toggles its selection and clears the
        // other free slots, so at most one slot is chosen. For example, tapping a free slot from
        // 09:00 to 10:00 sets hourChooseRec to "09:00-10:00" and timeNbr to its sequence number;
        // tapping it again sets both back to null.
        ServerAppointHourInfo serverAppointHourInfo = (ServerAppointHourInfo) serverAppointHourInfos.get(position);

        if (serverAppointHourInfo.getScheduleStatus().equals("")) {

            for (int i = 0; i < serverAppointHourInfos.size(); i++) {
                ServerAppointHourInfo hourInfo = (ServerAppointHourInfo) serverAppointHourInfos.get(i);
                if (position == i) {

                    if (hourInfo.getIsSelecter()) {
                        hourInfo.setIsSelecter(false);
                        hourChooseRec = null;
                        timeNbr = null;//返回的时间编号
                    } else {
                        hourInfo.setIsSelecter(true);
                        hourChooseRec = hourInfo.getScheduleTimeStart() + "-" + hourInfo.getScheduleTimeEnd();
                        timeNbr = hourInfo.getScheduleSequenceNbr();//返回的时间编号
                    }

                } else {
                    // Slots with any other status keep their flags unchanged.
                    if(hourInfo.getScheduleStatus().equals("")) {
                        hourInfo.setIsSelecter(false);
                    }
                }

                serverAppointHourInfos.set(i, hourInfo);
            }
            serverAppointHourTimeAdapter.notifyDataSetChanged();

        } else if (serverAppointHourInfo.getScheduleStatus().equals("forbidden")) {

            // processFlag limits the refusal toast. The first tap clears the flag and shows the
            // toast, and TimeThread sets the flag again after 2000 ms, so further taps in that
            // window show nothing.
            if (processFlag) {
                setProcessFlag();
                toastUtils.showToastInfo("not_choose_reason");
                TimeThread timeThread = new TimeThread();
                timeThread.start();
            }

        } else if (serverAppointHourInfo.getScheduleStatus().equals("subscribe")) {

            if (processFlag) {
                setProcessFlag();
                toastUtils.showToastInfo("not_choose_reason");
                TimeThread timeThread = new TimeThread();
                timeThread.start();
            }

        } else if (serverAppointHourInfo.getScheduleStatus().equals("overdue")) {
            if (processFlag) {
               setProcessFlag();
                toastUtils.showToastInfo("not_choose_reason");
                TimeThread timeThread = new TimeThread();
                timeThread.start();
            }

        }
    }

    /**
     * True while a refusal toast may be shown.
     */
    boolean processFlag = true;

    private synchronized void setProcessFlag() {
        processFlag = false;
    }

    //日期选中

    public void changeMonthShow(int position) {
        //设置日期选中
        for (Object hour : serverAppointHourInfos) {
            ((ServerAppointHourInfo) hour).setIsSelecter(false);
        }
        showHourAdapter(position);
        // Leaves exactly the tapped day flagged and makes its month time the chosen day.
        for (int i = 0; i < mServerAppointInfos.size(); i++) {

            if (i == position) {
                ServerAppointInfo serverAppointInfo = (ServerAppointInfo) mServerAppointInfos.get(i);
                serverAppointInfo.setIsSelecter(true);
                mServerAppointInfos.set(i, serverAppointInfo);
                dayChooseRec = serverAppointInfo.getMonthTime();
            } else {
                ServerAppointInfo serverAppointInfo = (ServerAppointInfo) mServerAppointInfos.get(i);
                serverAppointInfo.setIsSelecter(false);
                mServerAppointInfos.set(i, serverAppointInfo);
            }
        }
        serverAppointDayAdapter.notifyDataSetChanged();
    }

    /**
     * Re-enables the refusal toast two seconds after it was shown.
     */
    class TimeThread extends Thread {

        @Override
        public void run() {
            try {
                sleep(2000);
                processFlag = true;
            } catch (Exception e) {
                TLog.error("userFragment");
            }
        }
    }

    /**
     * Also called by the view injector's debouncing listener on the submit button.
     */
    @OnClick(R.id.server_submint)
    public void click() {
        // Only the slot needs checking here, because the first delivery always sets a default day.
        if (hourChooseRec == null) {
            toastUtils.showToastInfo("no_choose_appoint_time");
        } else {

            // The chosen time is stored as the day text, two spaces, then the slot range, for
            // example "09:00-10:00".
            roomServerDsInfo.setChooseTime(dayChooseRec + "  " + hourChooseRec);
            roomServerDsInfo.setTimeAppointNbr(timeNbr);

            Bundle bundle = new Bundle();
            bundle.putSerializable("room_service_ds_info", roomServerDsInfo);
            // The updated info object is passed on as the argument of the order-submit page.
            UIHelper.showSimpleBack(mContext, SimpleBackPage.SERVERORDERSUBMIT, bundle);
        }
    }
}
