/*
 * Profile tab: shows the signed-in user's details in a header, a list set up by the presenter, a
 * settings button and a customer-service phone entry. Login state is the "userId" string in the
 * app's SharedPreferences, and an empty or absent value means signed out. onResume refills or
 * clears the header from that state on every return, so logins and logouts made on other pages
 * show up without recreating the view. PersonFragmentPresenter does the actual filling and
 * clearing of the views passed to it.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.presenter.PersonFragmentPresenter;
import com.alvetec.ali.app.presenter.PersonFragmentPresenterIml;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.CustomerServicePopupWindow;

public class PersonFragment extends Fragment {
    private View root;
    private SharedPreferences sharedPreferences;
    CustomerServicePopupWindow menuWindow;

    private ImageButton act_menu;
    private View title_bg;
    private TextView title;
    private TextView locationTv;

    private PersonFragmentPresenter personPresenter;
    Context mContext;

    @InjectView(R.id.rv)
    public RecyclerView rv;

    @InjectView(R.id.headImageIv)
    public SelectableRoundedImageView headImageIv;
    @InjectView(R.id.personPhoneTv)
    public TextView personPhoneTv;
    @InjectView(R.id.user_gender_iv)
    public ImageView user_gender_iv;
    @InjectView(R.id.nickName_tv)
    public TextView nickName_tv;
    @InjectView(R.id.vipNo_tv)
    public TextView vipNo_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_person, container, false);
        ButterKnife.inject(this, root);
        mContext = getActivity();
        sharedPreferences = AppConfig.getSharedPreferences(mContext);
        // Preferences and presenter are created here, before onResume, which uses both.
        personPresenter = new PersonFragmentPresenterIml(mContext);
        initData();
        initView();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        isHaveUserInfo();
        personPresenter.checkFlagInfo();
    }

    /**
     * Builds a fresh popup on each tap and keeps it in menuWindow so itemPhoneOnClick can dismiss
     * it after dialing.
     */
    private void ShowPhoneMenu() {
        menuWindow = new CustomerServicePopupWindow(getActivity(), itemPhoneOnClick);
        menuWindow.setBtnSignOutText("010-55501234");
        // Anchored to the page root at bottom centre with no offset.
        menuWindow.showAtLocation((View) root.findViewById(R.id.personMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Adapts the shared title bar for this tab: the location controls are hidden and the menu
     * button becomes a settings shortcut.
     */
    private void initView() {
        title_bg = root.findViewById(R.id.title_bg);
        locationTv = (TextView) root.findViewById(R.id.locationTv);
        title = (TextView) root.findViewById(R.id.title);
        act_menu = (ImageButton) root.findViewById(R.id.act_menu);
        View act_location = root.findViewById(R.id.act_location);
        act_location.setVisibility(View.GONE);
        title_bg.setBackgroundResource(R.color.colorPrimary);
        locationTv.setVisibility(View.GONE);
        act_menu.setImageResource(R.drawable.ic_setting);
        act_menu.setVisibility(View.VISIBLE);
        act_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入设置界面
                UIHelper.showSimpleBack(mContext,SimpleBackPage.MY_SETTING);
            }
        });
        root.findViewById(R.id.person_service_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPhoneMenu();
            }
        });
    }

    @OnClick(R.id.headLayout)
    public void setLayoutHeadOnClick(){
        // Same login test as isHaveUserInfo: an empty or missing userId sends the tap to the login
        // page, any other value to the user-info page.
        if(sharedPreferences.getString("userId", "").equals("")) {// 去登录页面
            UIHelper.showLoginActivity(mContext);
        }else{//个人信息资料页
            UIHelper.showSimpleBack(getActivity(),SimpleBackPage.USERINFO);
        }
    }

    private void clearUserInfo(){
        personPresenter.clearUserInfo(headImageIv,user_gender_iv,personPhoneTv,nickName_tv,vipNo_tv);
    }

    /**
     * Hands the RecyclerView to the presenter, which sets up the list once per view creation.
     */
    private void initData() {
        personPresenter.initData(rv);
    }
    private void showUserInfo(){
        personPresenter.showUserInfo(headImageIv,user_gender_iv,personPhoneTv,nickName_tv,vipNo_tv);
    }
    /**
     * Only btn_phone_dial acts; other ids in the popup are ignored.
     */
    private View.OnClickListener itemPhoneOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_phone_dial:
                    // 拨打客服电话并隐藏弹出窗口
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"010-55501234"));
                    startActivity(intent);
                    menuWindow.dismiss();
                    break;

                default:
                    break;
            }
        }
    };
    //是否有用户信息
    public void isHaveUserInfo(){
        // Signed in: show the details and, if AppContext.isMesShow is set, call hideNewMesInfo
        // once and clear the flag so later resumes skip it. Signed out: the presenter blanks the
        // header views.
        if(!sharedPreferences.getString("userId", "").equals("")) {
            showUserInfo();
            //是否显示消息
            if(AppContext.isMesShow){
                hideNewMesInfo();
                AppContext.isMesShow = false;
            }
        }else{
            clearUserInfo();
        }
    }
    public void showNewMesInfo(){
    }
    public void hideNewMesInfo(){
    }

}
