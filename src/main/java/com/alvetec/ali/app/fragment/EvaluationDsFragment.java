/*
 * Lets the user write an evaluation of an order's worker and submit it. onCreateView binds the
 * layout, then wires a text watcher that shows the typed length against 200 and a submit button.
 * Empty text only shows a toast; otherwise the order number and worker sequence number from the
 * fragment's arguments go with the text into a JSON body sent by XHLApi.orderEvaluate. A
 * SubmitLodingUtils loading dialog covers the request, and success posts an EvaluationSuccessInfo
 * on EventBus and finishes the host activity.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.entity.EvaluationSuccessInfo;
import com.alvetec.ali.app.entity.MyOrderListModel;
import com.alvetec.ali.app.util.RequestFailureUtil;
import com.alvetec.ali.app.util.SubmitLodingUtils;
import com.alvetec.ali.app.util.TLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDsFragment extends BaseFragment{

    @InjectView(R.id.edit_text)
    public EditText editText;
    @InjectView(R.id.edit_hint)
    public TextView hintText;
    @InjectView(R.id.btn_submit)
    public Button submitBtn;

    Context mContext;
    private  View root;
    /**
     * Used only for the counter text; nothing here limits the input to this length.
     */
    private static final int MAX_LENGTH = 200;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.evaluate_detail_ds,container,false);
        ButterKnife.inject(this,root);
        mContext = getActivity();
        initClick();
        return root;
    }


    /**
     * Keeps the counter under the input in step with the text length; the button submits.
     */
    private void initClick(){
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSubmit();
            }
        });
        // afterTextChanged reads the whole text again, so pasting 5 characters into "abc" shows
        // 8/200字.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                hintText.setText("0"+"/"+MAX_LENGTH+"字");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = editText.getText().toString();
                hintText.setText(str.length()+"/"+MAX_LENGTH+"字");
            }
        });

    }

    public void setSubmit(){
    // Only the exact empty string is rejected, so text made only of spaces is sent.
    if (!"".equals(editText.getText().toString()))
         sendEvaluation();
    else {
        Toast.makeText(mContext,
                "请输入评价信息",
                Toast.LENGTH_SHORT).show();
    }

    }


    private void sendEvaluation(){
        // Without arguments both ids stay empty and the request still goes out.
        String orderSn = "";
        String workSequenceNbr = "";
        if (getArguments()!=null) {
            // Expects a MyOrderListModel stored under the key my_order_list_model.
            MyOrderListModel myOrderListModel=(MyOrderListModel)getArguments().getSerializable("my_order_list_model");
            orderSn = myOrderListModel.getOrderSn();
            workSequenceNbr =  myOrderListModel.getWorkerSequenceNbr();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentBody",editText.getText().toString());
            // targetType WORKER marks the worker as the evaluated party, and the worker's sequence
            // number goes in targetSequenceNbr.
            jsonObject.put("targetType","WORKER");
            jsonObject.put("orderSn",orderSn);
            jsonObject.put("targetSequenceNbr",workSequenceNbr);
        } catch (JSONException e) {
            TLog.error("Evaluation");
        }

        TLog.error(jsonObject.toString());
        XHLApi.orderEvaluate(mContext, jsonObject.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // RequestFailureUtil sorts the failure into a server message, a plain failure or a
                // timeout; the first two end the loading dialog as failed, the last as timed out.
                RequestFailureUtil.failureResolve(mContext, responseBody, new RequestFailureUtil.ErrorMesCallBack() {
                    @Override
                    public void errorMessage(String mes) {
                        SubmitLodingUtils.loadingFailure();
                    }

                    @Override
                    public void failture() {
                        SubmitLodingUtils.loadingFailure();
                    }

                    @Override
                    public void timeout() {
                        SubmitLodingUtils.loadingTimeout();
                    }
                });
            }

            @Override
            public void onStart() {
                // Opens the submitting dialog that onSuccess and onFailure later resolve through
                // SubmitLodingUtils.
                SubmitLodingUtils.creatSubmitLoading(mContext,mContext.getResources().getString(R.string.submiting));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                TLog.error("orderEvaluate"+new String(responseBody));
                // The toast and the delayed finish run in the success listener, so they follow
                // SubmitLodingUtils' success handling of the dialog.
                SubmitLodingUtils.loadingSuccess(new SubmitLodingUtils.SuccessListener() {

                    @Override
                    public void success() {
                        Toast.makeText(mContext, mContext.getResources()
                                        .getString(R.string.submit_success), Toast.LENGTH_SHORT)
                                .show();
                        // After 300 ms the success event is posted before the host activity
                        // finishes, so subscribers hear of the new evaluation. A host the user
                        // has left meanwhile is not finished again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EvaluationSuccessInfo());
                                if (isAdded()) getActivity().finish();
                            }
                        },300);
                    }
                });
            }
        });
    }
}
