/*
 * Collects a feedback text, shows a live character count and posts the text as JSON through
 * XHLApi.feedBack with an empty contact. onCreateView injects the views and wires the counter and
 * the submit button. setSubmit sends only non-empty text. A successful post closes the host
 * activity, while a failure logs and keeps the text on screen.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.util.TLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionFragment extends BaseFragment {

    private View root;
    private static final int MAX_LENGTH = 200;
    Context mContext;
    @InjectView(R.id.et_feedback_content)
    public EditText editText;

    @InjectView(R.id.tv_inputLeng)
    public TextView hintText;

    @InjectView(R.id.btn_suggestion_ok)
    public Button submitBtn;

    /**
     * The body holds the edit text's content and an empty contact string; a failed put is only
     * logged and the request is still sent.
     */
    private void feedBack() {

        JSONObject jsonObject = new JSONObject();
        SharedPreferences sharedPreferences = AppConfig.getSharedPreferences(mContext);
        String userId = sharedPreferences.getString("userId", "");

        try {
            jsonObject.put("content", editText.getText().toString());
            jsonObject.put("contact", "");
        } catch (JSONException e) {
            TLog.error("feedBack");
        }

        TLog.error("feedBack" + jsonObject.toString());

        XHLApi.feedBack(mContext, jsonObject.toString(), new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);

                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                // The response can arrive after the fragment is detached, when getActivity returns
                // null, and finishing is skipped in that case.
                if (getActivity() != null) getActivity().finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request may carry no body, so it is logged as "null" instead of being
                // decoded.
                TLog.error("feedBack--statusCode==" + statusCode + "responseBody" + (responseBody == null ? "null" : new String(responseBody)));
                Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();

            }

        });
    }

    /**
     * beforeTextChanged resets the counter to zero and afterTextChanged sets it from the full
     * text, so after each edit it shows the current length. For example, typing a third character
     * shows "3/200字".
     */
    private void initClick() {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                hintText.setText("0/200字");
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = editText.getText().toString();
                hintText.setText(str.length() + "/200字");
            }

        });
    }


    /**
     * Views are injected before initClick and the submit listener attach to them. mContext is set
     * before any tap can reach feedBack or a toast.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_suggestion, container, false);
        ButterKnife.inject(this, root);
        mContext = getActivity();
        initClick();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSubmit();
            }
        });
        return root;
    }


    /**
     * Only an exactly empty text is rejected with a toast; text made only of spaces is sent.
     */
    public void setSubmit() {
        if (!"".equals(editText.getText().toString())) {

            feedBack();
        } else {
            Toast.makeText(mContext, "请输入您的反馈意见或建议", Toast.LENGTH_SHORT).show();
        }
    }
}
