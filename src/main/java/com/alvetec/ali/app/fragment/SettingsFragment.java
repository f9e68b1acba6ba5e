/*
 * Builds the settings screen: the cache-size readout and clear prompt, the push toggle, a
 * customer-service call popup, a feedback entry, a logout popup and a hidden host-address dialog.
 * onCreateView inflates the layout and lets ButterKnife bind the annotated views. It then runs
 * initView, which stores the Context and wires the listeners, and then initData, which loads the
 * shared preferences into a field that later clicks read. A non-empty "userId" preference decides
 * whether the logout row shows and whether feedback opens the login page. It also decides whether
 * logout and host changes clear the stored user and both local tables. Both popups are kept in
 * fields so their click handlers can dismiss them.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.alvetec.ali.app.AppConfig;
import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.AppManager;
import com.alvetec.ali.app.MyService;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.base.BaseFragment;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.db.AddressDatabase;
import com.alvetec.ali.app.db.UserDatabase;
import com.alvetec.ali.app.util.FileUtil;
import com.alvetec.ali.app.util.MethodsCompat;
import com.alvetec.ali.app.util.RegexCheckUtil;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.CustomDialog;
import com.alvetec.ali.app.widget.CustomerServicePopupWindow;
import com.alvetec.ali.app.widget.SelectSignOutPopupWindow;
import com.alvetec.ali.app.widget.togglebutton.ToggleButton;

import io.yunba.android.manager.YunBaManager;

import java.io.File;

import org.kymjs.kjframe.utils.FileUtils;
import org.kymjs.kjframe.bitmap.BitmapConfig;

/**
 * App设置
 */
public class SettingsFragment extends BaseFragment {
    @InjectView(R.id.cache_size)
    TextView mTvCacheSize;
    @InjectView(R.id.show_logout_layout)
    View logoutLayout;
    @InjectView(R.id.toggle_button)
    ToggleButton noticeBtn;
    /**
     * Set by ShowPhoneMenu and dismissed by itemPhoneOnClick after dialing; null until the phone
     * button is first pressed.
     */
    CustomerServicePopupWindow menuWindow;
    private SharedPreferences sharedPreferences;
    private SelectSignOutPopupWindow signOutWindow;
    private View root;
    Context mContext;
    private View event_view;
    /**
     * Counts taps on the about button; the tenth tap reveals the debug row and the host button.
     */
    int clickCount = 0;
    private View line_debug;

    /** 为弹出窗口实现监听类 */
    private View.OnClickListener itemPhoneOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_phone_dial:
                // ACTION_CALL places the call directly instead of opening the dialer, so it needs
                // the CALL_PHONE permission; the number matches the text ShowPhoneMenu puts on the
                // popup button.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + "000-00000000"));
                startActivity(intent);
                menuWindow.dismiss();
                break;
            default:
                break;
            }

        }
    };

    /** 为弹出窗口实现监听类 */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_signout:
                // Only the sign-out button acts; logoutApp dismisses the popup itself, and only
                // when a user is logged in.
                logoutApp();
                break;
            default:
                break;
            }

        }
    };

    /**
     * Creates a fresh popup on each call and anchors it to R.id.main in the host activity's
     * layout, so that id must exist there; signOutWindow holds the latest instance for logoutApp
     * to dismiss.
     */
    private void ShowLogoutMenu() {
        // 实例化SelectSignOutPopupWindow
        signOutWindow = new SelectSignOutPopupWindow(getActivity(),
                itemsOnClick);
        // 显示窗口
        signOutWindow.showAtLocation((View) getActivity().findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * Unlike ShowLogoutMenu, anchors to R.id.main inside this fragment's own inflated root, so
     * onCreateView must have set root first.
     */
    private void ShowPhoneMenu() {
        // 实例化CustomerServicePopupWindow
        menuWindow = new CustomerServicePopupWindow(getActivity(),
                itemPhoneOnClick);
        menuWindow.setBtnSignOutText("000-00000000");
        // 显示窗口
        menuWindow.showAtLocation((View) root.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * Adds the bytes under the internal files and cache directories. When the Froyo check passes,
     * it also adds the external cache directory and the bitmap cache folder on the SD card. The
     * formatted total goes to the label; a total of zero leaves the literal "0KB" that onClick
     * tests for.
     */
    private void caculateCacheSize() {
        String cacheSize = "0KB";
        File filesDir = getActivity().getFilesDir();
        File cacheDir = getActivity().getCacheDir();

        long fileSize = 0;
        long cacheSize_t = 0;
        fileSize += FileUtil.getDirSize(filesDir);
        fileSize += FileUtil.getDirSize(cacheDir);
        // 2.2版本才有将应用缓存转移到sd卡的功能
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            cacheSize_t += FileUtil.getDirSize(MethodsCompat
                    .getExternalCacheDir(getActivity()));
            cacheSize_t += FileUtil.getDirSize(new File(FileUtils.getSDCardPath()
                    + File.separator + BitmapConfig.CACHEPATH));
        }
        if (fileSize + cacheSize_t > 0)
            cacheSize = FileUtil.formatFileSize(fileSize + cacheSize_t);
        mTvCacheSize.setText(cacheSize);
    }

    /*
     * 更改host地址
     * */
    final void ChangeIp(EditText et_content,AlertDialog alertDialog){
        // A logged-in user is signed out first by removing the user id and dropping both local
        // tables. This happens even when the text field is empty, in which case the dialog stays
        // open.
        sharedPreferences = AppConfig.getSharedPreferences(mContext);
        if(!sharedPreferences.getString("userId", "").equals("")){
            RegexCheckUtil.deletUserId(mContext);
            new UserDatabase(mContext).dropTable();
            new AddressDatabase(mContext).dropTable();
        }
        if (!(et_content.getText().toString().equals("")))
        {
            RegexCheckUtil.saveHostUri(mContext,"http://"+et_content.getText().toString());
            AppManager.getAppManager().AppExit(mContext);
            alertDialog.cancel();
		}

    }
    /*
     * 退出登录的接口方法
     * */
    final void logoutApp() {
        // For a logged-out user nothing happens and the popup stays open.
        sharedPreferences = AppConfig.getSharedPreferences(mContext);
        if (!sharedPreferences.getString("userId", "").equals("")) {
            RegexCheckUtil.deletUserId(mContext);
            RegexCheckUtil.deleteTokenInfo(mContext);
            MyService.swich_ser_flag = false;
            AppContext.ALLGetDataFlag = AppContext.PAYGetDataFlag = false;
            AppContext.SERVICEGetDataFlag = AppContext.EVALUARIONGetDataFlag = false;
            new UserDatabase(mContext).dropTable();
            new AddressDatabase(mContext).dropTable();
            // signOutWindow cannot be null here because logoutApp is reached only from the
            // sign-out popup's own listener, set up in ShowLogoutMenu.
            signOutWindow.dismiss();
            logoutLayout.setVisibility(View.GONE);
            // Finishing the host activity closes the settings screen after all stored state has
            // been cleared.
            getActivity().finish();
        }

    }

    private void onClickCleanCache() {
        // Reached only when the label shows something other than "0KB"; the prompt and the label
        // itself are handed to CustomDialog.showDialog.
        CustomDialog.showDialog(getActivity(), "确认清除图片等缓存?", mTvCacheSize);
    }

    private void onClickExit() {
        // Resets the notification-disable-on-exit setting to false before AppExit runs and the
        // host activity finishes.
        AppContext.set("KEY_NOTIFICATION_DISABLE_WHEN_EXIT", false);
        AppManager.getAppManager().AppExit(getActivity());
        getActivity().finish();
    }

    /**
     * Builds the host dialog from a bare AlertDialog whose window content is replaced by
     * R.layout.setting_host. Touching outside does not close it, so it closes through ChangeIp's
     * cancel or the back key.
     */
    private void showHostDialog(){
        // 设置host地址
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .create();
        // show() comes first because the dialog installs its own content when shown; setting the
        // window's content view afterwards replaces it.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.rounded_edittext);
        window.setContentView(R.layout.setting_host);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field; clearing
        // it lets the soft keyboard appear for the EditText in the replacement layout.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final EditText et_content = (EditText) window
                .findViewById(R.id.sex_dialog_et1);
        Button btn_write_ture = (Button) window.findViewById(R.id.write_ture);
        btn_write_ture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ChangeIp(et_content,alertDialog);

            }
        });
    }

    @Override
    public void initView(View view) {
        // Stored first because the toggle callback, initData and the dialogs all read mContext.
        mContext=getActivity();
        noticeBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                // On resumes YunBa push delivery and saves the push status through RegexCheckUtil;
                // off stops delivery and deletes that status.
                if(on){
                    YunBaManager.resume(getActivity().getApplication().getApplicationContext());
                    RegexCheckUtil.savePushStatus(mContext);
                }else{
                    YunBaManager.stop(getActivity().getApplication().getApplicationContext());
                    RegexCheckUtil.deletePushStatus(mContext);
                }

            }
        });

        // The toggle starts on when "receive_push" has never been stored, because the default is
        // true.
        boolean result = AppConfig.getSharedPreferences(mContext).getBoolean("receive_push", true);
        if (result) {
            noticeBtn.setToggleOn();
        }else{
            noticeBtn.setToggleOff();
        }


        // These five views route to this fragment's onClick, which switches on the view id.
        view.findViewById(R.id.btn_about).setOnClickListener(this);
        view.findViewById(R.id.btn_cache).setOnClickListener(this);
        view.findViewById(R.id.btn_phone).setOnClickListener(this);
        view.findViewById(R.id.btn_suggession).setOnClickListener(this);
        view.findViewById(R.id.show_logout_layout).setOnClickListener(this);
        // The debug button is kept in a field so the tenth about-tap can make it visible.
        event_view=view.findViewById(R.id.btn_debug);
        event_view.setOnClickListener(this);
        line_debug=view.findViewById(R.id.line_debug);

    }

    @Override
    public void initData() {
        // Also assigns sharedPreferences, which the feedback case in onClick reads without
        // reloading, so initData must run before any click.
        caculateCacheSize();
        sharedPreferences = AppConfig.getSharedPreferences(mContext);
        if (!sharedPreferences.getString("userId", "").equals("")) {
            // The logout row shows only when a user id is stored.
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_about:
                clickCount++;
                // Uses == so the reveal happens once, on exactly the tenth tap; later taps only
                // raise the count.
                if(clickCount==10) {
                    line_debug.setVisibility(View.VISIBLE);
                    event_view.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_debug:
                showHostDialog();
                break;
            case R.id.btn_cache:
                // Compares with the "0KB" text caculateCacheSize writes when nothing was found,
                // showing a toast instead of the clear prompt.
                if("0KB".equals(mTvCacheSize.getText())){
                    Toast.makeText(mContext, "暂时没有缓存", Toast.LENGTH_SHORT).show();
                }else{
                    onClickCleanCache();
                }
                break;
            case R.id.btn_phone:
                ShowPhoneMenu();
                break;
            case R.id.btn_suggession:
                // Without a stored user id the login page opens; otherwise the feedback page opens
                // as a SimpleBack page.
                if (sharedPreferences.getString("userId", "").equals("")) {
                    UIHelper.showLoginActivity(mContext);
                } else {
                    UIHelper.showSimpleBack(mContext,
                            SimpleBackPage.MY_SUGGESSTION);
                }
                break;
            case R.id.show_logout_layout:
                ShowLogoutMenu();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_settings, container, false);
        // ButterKnife must bind the annotated fields before initView and initData touch noticeBtn,
        // logoutLayout and mTvCacheSize. initView must also set mContext before initData reads the
        // preferences.
        ButterKnife.inject(this, root);
        initView(root);
        initData();
        return root;
    }
}
