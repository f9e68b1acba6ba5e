/*
 * Fragment that shows store services as a paged list with pull-to-refresh and load-more. The
 * "params" argument picks the mode. Mode "0" first fetches a map table id and key (getTableId,
 * then resolveLBSData) and then requests services around a center point by page number in
 * sendStoreServiceGD. Any other mode needs a stored userId and requests the user's services by row
 * offset in sendMyStoreService. Successful responses reach resolveData 300 ms later and replace or
 * append rows depending on isRefreshFlag and canLoadMore. The totalRows value from the last
 * non-empty page limits further load-more, and every failure goes to failtrueGetData.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.StoreServiceListAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.LbsDataInfo;
import com.alvetec.ali.app.entity.StoreServiceModel;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGAMoocStyleRefreshViewHolder;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店服务列表
 */
public class StoreServiceListFragment extends BaseFragment implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * 下拉刷新控件
     */
    @InjectView(R.id.bag_refreshlayout)
    public BGARefreshLayout mRefreshLayout;// bga刷新控件

    /**
     * 请求数据列表
     */
    @InjectView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * 错误加载布局
     */
    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Built in setRefreshLayout with the injected recyclerView. Every result path pushes its rows
     * here.
     */
    private StoreServiceListAdapter adapter;
    Context mContext;
    private View root;
    SharedPreferences sharedPreferences;
    /**
     * Copied from the "params" argument in onCreate. "0" selects the map-based request path; any
     * other value uses the logged-in path in sendStoreService, and "1" also drives the AppContext
     * flags.
     */
    String signFrom; // 区别进入的状态；

    /**
     * Backs the rows on a refresh or first load and is what onRVItemClick indexes into. Its size
     * is compared with totalRows to stop paging.
     */
    private List list;// 数据集合
    /**
     * In mode "0" this counts pages, so it rises by 1 on each load-more. Otherwise it is a row
     * offset that rises by length. After two load-mores it is 2 in the first case and 20 in the
     * second. A refresh resets it to 0.
     */
    private int start = 0;// 开始
    private int length = 10;// 长度
    private Boolean isRefreshFlag = false;// 刷新标记
    private Boolean canLoadMore = false; // 可以加载更多标识
    /**
     * Null until the first non-empty page is parsed, which keeps load-more disabled until then.
     */
    private String totalRows;// 服务器返回总条数
    private static final String TAG = "StoreServiceListFragment";
    /**
     * Stays null until resolveLBSData finds a "tableid" entry. sendStoreService checks for null to
     * decide whether the id must be fetched first.
     */
    private String tableid = null;
    private String tableKey = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the key that newInstance writes. With no arguments, signFrom stays null.
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) signFrom = b.getString("params");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_store_sevice_list_layout, container, false);
        // Must run before initView, because setRefreshLayout uses the injected recyclerView.
        // mContext is set next because the adapter and the preferences need it.
        ButterKnife.inject(this, root);
        mContext = getActivity();
        sharedPreferences = AppConfig.getSharedPreferences(mContext);
        initView();
        initClick();
        // Runs last, after the adapter and the retry listener are in place.
        setDate();
        return root;
    }

    /**
     * 失败数据获取
     */
    final void failtrueGetData() {
        // All three failure kinds of every request end here. Only the indicators end: the error
        // layout's retry asks again with the same flags.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // Shows the error layout in the network-error state so that tapping it triggers the retry
        // in initClick.
        if (mErrorLayout.getVisibility() == View.GONE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }

        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }


    /**
     * 地图ID请求
     */
    private void getTableId() {
        RequestParams map = new RequestParams();
        map.put("dictCode", "gaode_lbs");

        // The body of a successful response goes to resolveLBSData, which then sends the service
        // request itself. Failures of every kind end in failtrueGetData.
        XHLApi.getLBSTableId(mContext,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        RequestFailureUtil.failureResolve(mContext, responseBody, new RequestFailureUtil.ErrorMesCallBack() {
                            @Override
                            public void errorMessage(String errocode) {
                                failtrueGetData();
                            }

                            @Override
                            public void failture() {
                                failtrueGetData();
                            }

                            @Override
                            public void timeout() {
                                failtrueGetData();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // Decodes with the platform default charset.
                        String responseString = new String(responseBody);
                        resolveLBSData(responseString);
                    }
                });

    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        mErrorLayout
                .setOnLayoutClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Mode "0" retries through sendStoreService, which also fetches the table
                        // id again if it is still null. Other modes retry only with a non-empty
                        // userId and otherwise open the login screen.
                        if (signFrom.equals("0")) {
                            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                            sendStoreService();
                        } else {
                            if (!sharedPreferences.getString("userId", "").equals("")) {
                                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                                sendMyStoreService();
                            } else {
                                UIHelper.showLoginActivity(mContext);
                            }
                        }
                    }
                });
    }

    private void initView() {

        // Rows start empty. totalRows stays null, so load-more is refused until data arrives.
        list = new ArrayList<>();
        setRefreshLayout();
    }

    private static final String ARG_PARAM1 = "params";

    /**
     * 创建实例
     */
    public static StoreServiceListFragment newInstance(String param1) {
        StoreServiceListFragment fragment = new StoreServiceListFragment();
        Bundle args = new Bundle();
        // Stored under the same "params" key that onCreate reads into signFrom.
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载更多解析
     *
     * @param caselist
     */
    private void onLoadMoreResolve(ArrayList caselist) {
        // 上拉加载更多停止加载
        mRefreshLayout.endLoadingMore();
        // Passes only the new page to the adapter to append; the list field itself is not extended
        // here.
        adapter.addMoreDatas(caselist);

    }

    /**
     * 刷新解析
     *
     * @param caselist
     */
    private void onRefreshResolve(ArrayList caselist) {
        // Replaces the rows with the fresh page and ends the pull indicator. It then clears
        // isRefreshFlag so that later results take the load-more or first-load branch.
        list.clear();
        list.addAll(caselist);

        // 下拉刷新停止
        mRefreshLayout.endRefreshing();

        isRefreshFlag = false;
        adapter.setDatas(list);

    }

    /**
     * 数据解析
     */
    final void resolveData(String str) {
        ArrayList caselist;
        // Mode "0" responses come from the map service and need their own parser; the offset-based
        // list uses the other one.
        if (signFrom.equals("0")) {
            caselist = StoreServiceModel.parseIsLBS(str);
        } else {
            caselist = StoreServiceModel.parse(str);
        }
        // An empty refresh empties the rows and ends the refresh, an empty load-more ends its
        // indicator. totalRows stays as it is.
        if (caselist.size() <= 0) {
            if (isRefreshFlag) onRefreshResolve(caselist);
            mRefreshLayout.endLoadingMore();
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            // A refresh takes priority over load-more. Once a load-more has set canLoadMore, it
            // stays true until the limit check clears it, so later non-refresh results are
            // appended as well. Otherwise the page replaces the rows.
            if (isRefreshFlag) {
                onRefreshResolve(caselist);
            } else if (canLoadMore) {
                onLoadMoreResolve(caselist);
            } else {
                list.clear();
                list.addAll(caselist);
                adapter.setDatas(list);
            }
            // Only a non-empty page updates the server total.
            totalRows = StoreServiceModel.getTotalRows();
        }

    }

    /**
     * 地图数据解析
     */
    final void resolveLBSData(String str) {
        // Scans dictionary entries, taking "key" into tableKey and "tableid" into tableid. With
        // duplicate entries, the last one wins. The service request is sent even if neither entry
        // was found, in which case tableid stays null.
        ArrayList caselist = LbsDataInfo.parse(str);
        for (int i = 0; i < caselist.size(); i++) {
            LbsDataInfo model = (LbsDataInfo) caselist.get(i);
            if (model.getDictDataKey().equals("key")) {
                tableKey = model.getDictDataValue();
            } else if (model.getDictDataKey().equals("tableid")) {
                tableid = model.getDictDataValue();
            }
        }
        sendStoreServiceGD();
    }

    /**
     * 门店服务接口GD
     */
    private void sendStoreServiceGD() {
        RequestParams params = new RequestParams();
        // This local copy hides the sharedPreferences field.
        SharedPreferences sharedPreferences = AppConfig.getSharedPreferences(mContext); //读取本地坐标

        String locationLonglng = "";  //初始东经
        String locationlatlng = "";

        // A chosen city overrides the device location. Its center is stored as "lng,lat" and split
        // at the first comma, so "113.2,23.1" gives "113.2" and "23.1". If the city is set but its
        // center is empty, both parts stay "" and the center sent is ",".
        if (!(sharedPreferences.getString("chooseCityName", "").equals(""))) {
            String centerStr = sharedPreferences.getString("chooseCityCenter", "");
            if (!(centerStr.equals(""))) {
                locationLonglng = centerStr.substring(0, centerStr.indexOf(','));
                locationlatlng = centerStr.substring(centerStr.indexOf(',') + 1, centerStr.length());
            }
        } else {
            // With no chosen city, the stored location is used, with fixed fallback values when a
            // key is missing.
            locationLonglng = sharedPreferences.getString("locationLonglng", "108.95");
            locationlatlng = sharedPreferences.getString("locationlatlng", "34.26667");
        }

        String centerNew = locationLonglng + "," + locationlatlng; // 当前位置

        // This service is paged by page index, which is why load-more in mode "0" steps start by 1
        // instead of by length.
        params.put("page", start);// 当前页
        params.put("limit", length);
        params.put("radius", "50000");// 检索范围
        params.put("center", centerNew);// 中心点坐标(高德)
        params.put("tableid", tableid);
        params.put("key", tableKey);
        TLog.error("getStoreParamst" + params.toString());
        XHLApi.getStoreServiceListGD(getActivity(),
                params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        RequestFailureUtil.failureResolve(mContext, responseBody, new RequestFailureUtil.ErrorMesCallBack() {
                            @Override
                            public void errorMessage(String errocode) {
                                failtrueGetData();
                            }

                            @Override
                            public void failture() {
                                failtrueGetData();
                            }

                            @Override
                            public void timeout() {
                                failtrueGetData();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String responseString = new String(responseBody);
                        TLog.error("getStoreServiceListGD" + responseString);

                        final String str = responseString;
                        // The result is handled 300 ms later through a Handler on the callback's
                        // thread. The error layout is hidden first, so resolveData can still show
                        // the no-data state afterwards.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                resolveData(str);
                            }
                        }, 300);
                    }
                });
    }

    /**
     * 设置初始表单.
     */
    private void setDate() {
        // Shows the loading state. Only mode "0" sends a request from here, and it does so only
        // while AppContext.isNearByStore is false; other modes send nothing at this point.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        if (signFrom.equals("0")) {
            if (!AppContext.isNearByStore) {
                sendStoreService();
            }
        }
    }

    /**
     * 初始化 下拉框架
     */
    private void setRefreshLayout() {
        mRefreshLayout = (BGARefreshLayout) root.findViewById(R.id.bag_refreshlayout);
        // The moooc-style header drives the pull animation. Setting the delegate to this fragment
        // routes pull and load-more gestures to the two callbacks below.
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(AppContext.getInstance(), false);
        mRefreshLayout.setRefreshViewHolder(moocStyleRefreshViewHolder);
        mRefreshLayout.setDelegate(this);

        adapter = new StoreServiceListAdapter(recyclerView, mContext);
        // Row taps come back to onRVItemClick.
        adapter.setOnRVItemClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Bundle bundle = new Bundle();
        // Passes the tapped row of list to the detail page under "store_service_model". The list
        // element must be Serializable or the cast fails.
        bundle.putSerializable("store_service_model", (Serializable) list.get(position));
        UIHelper.showSimpleBack(mContext, SimpleBackPage.STORE_SERVICE_DS, bundle);
    }

    /**
     * 上拉 加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Paging stops when list.size() equals totalRows exactly, or before any non-empty page.
        if (totalRows == null || list.size() == Integer.parseInt(totalRows)) {
            canLoadMore = false;
            mRefreshLayout.endLoadingMore();
            return false;
        }
        // Marks the next successful result as an append for resolveData.
        canLoadMore = true;

        if (signFrom.equals("0")) {
            start += 1;
        } else {
            start += length;
        }

        // Returning true keeps the load-more indicator running until onLoadMoreResolve,
        // resolveData or failtrueGetData ends it.
        sendStoreService();
        return true;
    }

    /**
     * 设置标记
     */
    final void setSuccessFlag() {
        // Marks AppContext for modes "0" and "1"; any other mode sets nothing. onDestroy clears
        // the same flag.
        switch (signFrom) {
            case "0":
                AppContext.isNearByStore = true;
                break;
            case "1":
                AppContext.isMeGoStore = true;
                break;
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarts from the first page or offset 0. resolveData then replaces the rows instead of
        // appending.
        start = 0;
        isRefreshFlag = true;
        sendStoreService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the AppContext flag that setSuccessFlag set for this mode.
        switch (signFrom) {
            case "0":
                AppContext.isNearByStore = false;
                break;
            case "1":
                AppContext.isMeGoStore = false;
                break;
        }
    }

    public void sendMyStoreService() {
        RequestParams params = new RequestParams();

        // Offset paging: start is the first row and length is the row count, so the second page is
        // start 10, length 10.
        params.put("start", start);
        params.put("length", length);

        XHLApi.getStoreServiceList(getActivity(),
                params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        RequestFailureUtil.failureResolve(mContext, responseBody, new RequestFailureUtil.ErrorMesCallBack() {
                            @Override
                            public void errorMessage(String errocode) {
                                failtrueGetData();
                            }

                            @Override
                            public void failture() {
                                failtrueGetData();
                            }

                            @Override
                            public void timeout() {
                                failtrueGetData();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String responseString = new String(responseBody);
                        final String str = responseString;
                        // Delayed like the map path. This path also sets the AppContext success
                        // flag before parsing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                setSuccessFlag();
                                resolveData(str);
                            }
                        }, 300);

                        TLog.error("getStoreServiceList" + signFrom + responseString);
                    }
                });
    }

    /**
     * 门店服务接口
     */
    public void sendStoreService() {

        // Mode "1" needs a non-empty userId, otherwise it shows the not-logged-in state. Every
        // other mode takes the map path and fetches the table id first if it is still null.
        if (signFrom.equals("1")) {
            if (!sharedPreferences.getString("userId", "").equals("")) {
                sendMyStoreService();
            } else {
                mErrorLayout.setTextbg(true);
                mErrorLayout.setErrorType(EmptyLayout.NO_LOGIN);
            }
        } else {
            if (tableid == null) {
                getTableId();
            } else {
                sendStoreServiceGD();
            }
        }
    }


}
