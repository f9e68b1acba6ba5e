/*
 * Edit page for one user value: it binds a label and an edit box, hands them with the "changeType"
 * argument to NickNamePresenter for setup, and passes the typed text to the presenter when the
 * confirm button is tapped. It subscribes to the default EventBus from onCreateView until
 * onDestroy and finishes its activity when a Boolean event arrives.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.presenter.NickNamePresenter;
import com.alvetec.ali.app.presenter.NickNamePresenterIml;
import com.alvetec.ali.app.widget.ClearEditText;

import de.greenrobot.event.EventBus;

public class NickNameFragment extends BaseFragment {
    private View root;

    @InjectView(R.id.change_type_tv)
    public TextView change_type_tv;
    @InjectView(R.id.change_type_et)
    public ClearEditText change_type_et;

    private Context mContext;
    private NickNamePresenter nickNamePresenter;
    private String freshFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_nick_name, container, false);
        ButterKnife.inject(this, root);
        mContext = getActivity();
        nickNamePresenter = new NickNamePresenterIml(mContext);
        EventBus.getDefault().register(this);
        // initToView hands the annotated fields to the presenter, so it stays after the ButterKnife.inject call
        // above.
        initToView();
        root.findViewById(R.id.btn_change_type_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSendMes();
            }
        });
        return root;
    }

    private void initToView() {
        // Without arguments the presenter never receives the views, so the label and edit box keep
        // their layout defaults.
        if(getArguments() != null){
            String changeType = getArguments().getString("changeType");
            nickNamePresenter.initToView(changeType,change_type_et,change_type_tv);
        }
    }
    public void checkSendMes(){
        nickNamePresenter.checkSendInfo(change_type_et.getText().toString());
    }

    /**
     * EventBus matches this subscriber by parameter type and the onEventMainThread naming delivers
     * it on the main thread, so any Boolean posted on the default bus closes the page, whatever
     * its value.
     */
    public void onEventMainThread(Boolean flag){
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
