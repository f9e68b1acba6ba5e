/*
 * Lists a technician's bookable time slots grouped by day, lets the user pick one slot, and books
 * it after a confirmation dialog. onCreateView runs initData, which puts a header entry wrapping
 * the "tech_model" argument at index 0 of the shared list and then calls getTechDs. The response
 * is parsed, sorted by date, appended after the header and bound to the adapter. Slot taps arrive
 * through EventBus as TechTimeInfoModel; they update the pressed flags in the list and store the
 * selection in mInfoModel. The submit button needs a stored userId and a selection, then
 * showDialog leads to sendBookTech, and a successful booking returns to MainActivity.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.StoreServiceTechTimeAdapter;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.entity.StoreServiceDsTechModel;
import com.alvetec.ali.app.entity.TechTimeDsModel;
import com.alvetec.ali.app.entity.TechTimeInfoModel;
import com.alvetec.ali.app.entity.TechTimeListModel;
import com.alvetec.ali.app.ui.MainActivity;
import com.alvetec.ali.app.util.DateUtil;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.SubmitLodingUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGAMoocStyleRefreshViewHolder;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreServiceTechDsFragment extends Fragment {

    @InjectView(R.id.rv_list)
    public RecyclerView recyclerView;

    @InjectView(R.id.fl_refresh)
    public BGARefreshLayout mRefreshLayout;

    @InjectView(R.id.btn_submit)
    public Button submitBtn;

    @InjectView(R.id.main_error_layout)
    EmptyLayout mErrorLayout;

    private View root;
    private StoreServiceTechTimeAdapter adapter;
    private TechTimeListModel model;
    /**
     * Raw list shared with the adapter: index 0 is the header entry holding the technician model,
     * and each index from 1 on is a fetched day with its own slot list.
     */
    private List list;
    Context mContext;
    SharedPreferences sharedPreferences;
    /**
     * Currently selected slot, or null when nothing is selected; its position is an index into
     * list and its press position an index into that day's slots. Both the submit button and
     * sendBookTech read it.
     */
    TechTimeInfoModel mInfoModel;

    /**
     * Without a stored userId the login screen opens. With a user, a null selection only shows a
     * toast, and a selection opens the confirmation dialog.
     */
    private void initClick() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sharedPreferences.getString("userId", "").equals("")) {
                    if (mInfoModel != null) {
                        showDialog();
                    } else {
                        Toast.makeText(mContext, "请选择要预约的时间~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    UIHelper.showLoginActivity(mContext);
                }
            }
        });

    }

    /**
     * Needs ButterKnife injection and mContext in place first, since it uses the injected refresh
     * layout and recycler view. getTechDs reads the worker id from list.get(0), so the header
     * built from the "tech_model" argument must be added before the request.
     */
    private void initData() {
        list = new ArrayList();
        mRefreshLayout.setRefreshViewHolder(new BGAMoocStyleRefreshViewHolder(AppContext.getInstance(), true));
        adapter = new StoreServiceTechTimeAdapter(recyclerView, mContext);
        Bundle bundle = getArguments();
        if (bundle != null) {
            StoreServiceDsTechModel model = (StoreServiceDsTechModel) bundle.getSerializable("tech_model");
            TechTimeListModel timeListModel = new TechTimeListModel();
            timeListModel.setModel(model);
            list.add(0, timeListModel);
        }

        getTechDs();
    }


    /**
     * Sorts the fetched days in place by their time strings as parsed by DateUtil, earliest first.
     * The comparator returns 1 only when o1 is strictly after o2, so an earlier day is placed
     * before a later one.
     */
    private void paixu(ArrayList list) {
        Collections.sort(list, new Comparator<TechTimeListModel>() {
            @Override
            public int compare(TechTimeListModel o1, TechTimeListModel o2) {
                return DateUtil.stringToDate(o1.getTime()).after(DateUtil.stringToDate(o2.getTime())) ? 1 : -1;
            }

        });

    }

    /**
     * Shows the error layout if it was hidden and switches it to the network-error state; every
     * failure branch of getTechDs ends here.
     */
    final void failtrueGetData() {
        if (mErrorLayout.getVisibility() == View.GONE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }

        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * A null parse result shows the no-data state and leaves the list as it is. Otherwise the days
     * are sorted and added after the header, so the header stays at index 0 and a day's index in
     * list is the position that onEventMainThread and sendBookTech use.
     */
    final void resolveData(String string) {
        ArrayList listModels = TechTimeListModel.parse(string);
        if (listModels == null) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            paixu(listModels);
            this.list.addAll(listModels);
            setTechAdapter();
        }

    }

    /**
     * Builds the booking body from the selection: the day at mInfoModel's position gives
     * scheduleDate, the slot at its press position gives workScheduleNbr, and the header gives
     * workerId. For example, position 2 and press position 1 pick the second day after the header
     * and its second slot. Only the dialog's confirm button calls this, and initClick opens that
     * dialog only when a selection exists.
     */
    final void sendBookTech() {
        JSONObject jsonObject = new JSONObject();
        TechTimeListModel model = (TechTimeListModel) list.get(mInfoModel.getPosition());
        TechTimeDsModel model1 = model.getModelList().get(mInfoModel.getPressPosition());
        try {
            jsonObject.put("scheduleDate", model.getTime());
            jsonObject.put("workScheduleNbr", model1.getScheduleSequenceNbr());
            jsonObject.put("workerId", ((TechTimeListModel) list.get(0)).getModel().getWorkerId());
        } catch (JSONException e) {
            // A failed put leaves the key out of the body and is only logged; the request is still
            // sent.
            TLog.error("login_startLogin");
        }

        TLog.error("sendStoreServiceTechDsOrder" + jsonObject.toString());

        XHLApi.sendStoreServiceTechDsOrder(getActivity(), jsonObject.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The loading dialog's success step runs the callback that leaves this screen.
                SubmitLodingUtils.setOtherLoadingSuccess(new SubmitLodingUtils.SuccessListener() {
                    @Override
                    public void success() {
                        finishThisToOrder();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Each failure kind puts the loading dialog into its failure or timeout state. The
                // user stays on this screen with the selection unchanged.
                RequestFailureUtil.failureResolve(mContext, responseBody, new RequestFailureUtil.ErrorMesCallBack() {

                    @Override
                    public void errorMessage(String message) {
                        SubmitLodingUtils.loadingFailure();
                    }

                    @Override
                    public void timeout() {
                        SubmitLodingUtils.loadingTimeout();
                    }

                    @Override
                    public void failture() {
                        SubmitLodingUtils.loadingFailure();
                    }
                });
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog is created when the request starts, so the success and
                // failure branches have a dialog to update.
                SubmitLodingUtils.creatSubmitLoading(mContext, mContext.getResources().getString(R.string.submitOrder));
            }
        });
    }

    /**
     * Each call hands the whole list, header included, to the adapter. It then attaches a new
     * vertical LinearLayoutManager and the adapter to the recycler view.
     */
    private void setTechAdapter() {
        adapter.setDatas(list);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the static AppContext flag and then launches MainActivity with CLEAR_TOP and
     * SINGLE_TOP. If an instance already exists in the task, it is brought to the front with the
     * activities above it cleared, instead of a new one being created. Finally the host activity
     * is finished.
     */
    final void finishThisToOrder() {
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        AppContext.isFromStoreTechDs = true;
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * The dialog is shown before its window content is replaced, because an AlertDialog installs
     * its own layout while showing and would otherwise overwrite the custom one. Clearing
     * FLAG_ALT_FOCUSABLE_IM lets the window work with the soft keyboard. Both buttons close the
     * dialog, and only confirm goes on to sendBookTech.
     */
    final void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.transparent);
        window.setContentView(R.layout.dialog_appoint_technician);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_name = (TextView) window.findViewById(R.id.tv_appointment_name);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_appointment_cancel);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_appointment_ison);
        tv_name.setText(mContext.getResources().getString(R.string.techDsTback));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                sendBookTech();
            }
        });

    }

    /**
     * Requests the slots for the worker id held by the header at index 0. On success the error
     * layout is hidden before parsing, so resolveData can still show the no-data state. All three
     * failure callbacks end in failtrueGetData.
     */
    public void getTechDs() {

        XHLApi.getStoreServiceTechDs(getActivity(), ((TechTimeListModel) list.get(0)).getModel().getWorkerId(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body with the platform default charset.
                String str = new String(responseBody);
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                resolveData(str);
                TLog.error("getStoreServiceTechDs" + str);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                RequestFailureUtil.failureResolve(mContext, responseBody, new RequestFailureUtil.ErrorMesCallBack() {

                    @Override
                    public void errorMessage(String message) {
                        failtrueGetData();
                    }

                    @Override
                    public void timeout() {
                        failtrueGetData();
                    }

                    @Override
                    public void failture() {
                        failtrueGetData();

                    }
                });
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_store_service_tech_ds, container, false);
        mContext = getActivity();
        sharedPreferences = AppConfig.getSharedPreferences(mContext);
        ButterKnife.inject(this, root);
        // Registered here and unregistered in onDestroyView so slot taps posted as TechTimeInfoModel
        // reach onEventMainThread.
        de.greenrobot.event.EventBus.getDefault().register(this);
        initData();
        initClick();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each posted TechTimeInfoModel. Index 0 is the header and is
     * skipped, and each day is read as having three slots, so a day's slot list must hold at least
     * three entries. The tapped slot toggles its "press" status and every other slot is cleared,
     * so at most one slot stays pressed. Example: tapping day 2, slot 1 while it is "press" clears
     * it, sets isSame and nulls mInfoModel; tapping it again marks it and stores the model.
     */
    public void onEventMainThread(TechTimeInfoModel model) {
        boolean isSame = false;
        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < 3; j++) {
                if (i == model.getPosition() && j == model.getPressPosition()) {
                    if ("press".equals(((TechTimeListModel) list.get(i)).getModelList().get(j).getScheduleStatusPress())) {
                        ((TechTimeListModel) list.get(i)).getModelList().get(j).setScheduleStatusPress("");
                        isSame = true;
                    } else {
                        ((TechTimeListModel) list.get(i)).getModelList().get(j).setScheduleStatusPress("press");
                    }

                } else {
                    ((TechTimeListModel) list.get(i)).getModelList().get(j).setScheduleStatusPress("");
                }

            }
        }
        if (isSame) {
            this.mInfoModel = null;
        } else {
            this.mInfoModel = model;
        }

        // The whole list is rebound because clearing the other slots can change any row.
        adapter.notifyDataSetChanged();

    }

}
