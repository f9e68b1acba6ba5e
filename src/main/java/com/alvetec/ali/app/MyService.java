/*
 * Keeps the login token fresh by counting down the stored expire seconds and logging in again when
 * the count reaches zero. onStartCommand either starts the countdown from preferences, when a
 * login extra is present, or logs in straight away. A successful login saves the new Result token,
 * restarts the countdown and posts an EventToken on the EventBus. A failed login also posts an
 * EventToken; when its message names invalid credentials, the stored user is cleared and a system
 * alert appears whose OK button stops the service and opens ILoginActivity. Other classes can
 * reset the countdown through setReduceTime or stop the service by clearing swich_ser_flag.
 */
package com.alvetec.ali.app;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.db.UserDatabase;
import com.alvetec.ali.app.entity.ErrorMessage;
import com.alvetec.ali.app.entity.EventToken;
import com.alvetec.ali.app.entity.Result;
import com.alvetec.ali.app.ui.ILoginActivity;
import com.alvetec.ali.app.ui.dialog.CommonDialog;
import com.alvetec.ali.app.util.Handler_Json;
import com.alvetec.ali.app.util.RegexCheckUtil;
import com.alvetec.ali.app.util.TDevice;
import com.alvetec.ali.app.util.TLog;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保持登录状态：超时后自动重新登录，
 * swich_ser_flag为false时停止服务。
 */

public class MyService extends Service {
    public static final String ACTION = "com.alvetec.yocar.service";
    /**
     * 上下文对象
     */
    private Context mContext;
    Timer expireTimer;
    /**
     * Remaining seconds before the next login; it is static so setReduceTime can change it while
     * the timer thread decrements it.
     */
    static int time;
    /**
     * Set when the invalid-credentials dialog is shown and cleared when it is dismissed, so
     * repeated failures in between do not open a second dialog.
     */
    boolean error_flag = false;

    // 为false时停止服务；默认是true
    public static boolean swich_ser_flag = true;
    private SharedPreferences preferences;
    private Result result;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Resets the static flag so a service that was stopped earlier by clearing it can run
        // again.
        swich_ser_flag = true;
        preferences = AppConfig.getSharedPreferences(mContext);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        //带login参数时直接开始计时，否则重新登录
    	if (intent.getStringExtra("login") != null) {
    		getPreference();
		}else {
			FreshLogin();
		}
        return START_NOT_STICKY;
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /*
     * 再次登录；
     */
    final void FreshLogin() {
        JSONObject jsonObject = new JSONObject();
        String deviceToken = "";
        // The IMEI is sent as the password only when a userId is stored; otherwise both fields are
        // sent empty.
        if (!preferences.getString("userId", "").equals("")) {
            deviceToken = TDevice.getIMEI();
        }
        else {
            deviceToken = "";
        }
        try {
            jsonObject.put("product", "");
            jsonObject.put("userId", preferences.getString("userId", ""));
            jsonObject.put("password", deviceToken);
            jsonObject.put("agency", "");
        } catch (JSONException e) {
            TLog.error("againLogin");
        }
        // Passing the main Looper makes the callbacks run on the main thread, even though
        // FreshLogin is also called from the Timer thread.
        XHLApi.authorize_login(mContext, jsonObject.toString(), new AsyncHttpResponseHandler(Looper.getMainLooper()) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] responseBody) {
                String resultString = new String(responseBody);
                checkInfo(resultString);
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] failueBody, Throwable arg3) {
                if (failueBody != null) {
                    String resultString = new String(failueBody);
                    checkErrorInfo(resultString);
                }
                // An EventToken is posted on every failure, with or without a body, so subscribers
                // hear about both outcomes.
                final EventToken token = new EventToken();
                EventBus.getDefault().post(token);
            }
        });
    }

    /**
     * 获取登录失败报文的错误码
     * 
     * @param resultString
     */
    final void checkErrorInfo(String resultString) {
        String errorString = "";
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            ErrorMessage result = Handler_Json.JsonToBean(ErrorMessage.class, jsonObject.toString());
            errorString = result.getMessage();
        } catch (JSONException e) {
            TLog.error("MyService_errorObjct");
        }
        // The message is cut at its last "--": for example, "USERID_OR_PASSWORD_NOT_VALID--1"
        // yields the prefix USERID_OR_PASSWORD_NOT_VALID and opens the dialog, while a message
        // without "--" is ignored.
        if (errorString != null && errorString.contains("--")) {
            if (errorString.substring(0, errorString.lastIndexOf("--")).equals("USERID_OR_PASSWORD_NOT_VALID") && !error_flag) {
            	error_flag = true;
                deleteUserInfo();
                createLoadedAlertDialog(getResources().getString(R.string.loaded_error_default_message_hint));
            }
        }
    }

    /**
     * 登录成功，更新token对应的值
     * 
     * @param resultString
     */
    final void checkInfo(String resultString) {
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            JSONObject resultJson = jsonObject.getJSONObject("result");
            Result result = Handler_Json.JsonToBean(Result.class, resultJson.toString());
            RegexCheckUtil.saveTokenInfo(mContext, result);
            // getPreference restarts the countdown from the expire value in preferences before
            // listeners are notified.
            getPreference();
            final EventToken token = new EventToken();
            EventBus.getDefault().post(token);
        } catch (JSONException e) {
            TLog.error(e.getMessage() + "------DisposePush----checkInfo-");
        }
    }

    @SuppressWarnings("deprecation")
    private void createLoadedAlertDialog(final String meg) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_subjectorder, null);
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage(meg);
        // TYPE_SYSTEM_ALERT lets the dialog appear from a Service, which has no activity window;
        // this window type needs the system alert window permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The timer was cancelled before FreshLogin, so the service stops here.
                swich_ser_flag = false;
                stopSelf();
                error_flag = false;
                dialog.dismiss();
                loginoutChangeInfo();
            }
        });
        dialog.show();
    }
    
    private void ReduceTime(int time) {
    	// Stores the starting value in the static field, which the task then counts down.
    	MyService.time = time;
    	if (expireTimer != null) {
    		expireTimer.cancel();
    	}
    	expireTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
            	// Each tick runs one second apart, starting at once: it stops if the flag is
            	// cleared, decrements if time is positive, and otherwise logs in. With time 3, the
            	// first three ticks bring it to 0, and the fourth, about three seconds later,
            	// cancels the timer and calls FreshLogin.
            	if (!swich_ser_flag) {
            		if (expireTimer != null) {
            			expireTimer.cancel();
            		}
            		stopSelf();
            	}
            	else if (MyService.time > 0) {
            		MyService.time--;
            	}
            	else {
            		// The timer is cancelled before logging in, so the countdown stays stopped
            		// until checkInfo restarts it through getPreference; after a failed login it
            		// stays stopped.
            		expireTimer.cancel();
            		FreshLogin();
            	}
            }
        };
        expireTimer.schedule(task, 0, 1000);
    }
    
	private void deleteUserInfo() {
		// Only a stored user is cleared: its userId is removed and the user table dropped.
		if (!preferences.getString("userId", "").equals("")) {
			RegexCheckUtil.deletUserId(mContext);
			UserDatabase userDatabase = new UserDatabase(mContext);
			userDatabase.dropTable();
		}
	}
    /*
     * 切换帐号，重新登录；
     */
    final void loginoutChangeInfo() {
		Intent intent = new Intent(mContext, ILoginActivity.class);
        intent.putExtra("loaded", true);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    
    /**
     * 获取超时配置
     */
    private void getPreference() {
        // 刷新剩余时间
        time = Integer.parseInt(preferences.getString("expire", ""));
        // 开始计算剩余时间
        ReduceTime(time);
    }
    
    public static void setReduceTime(int time) {
    	// Only replaces the remaining seconds; a running timer uses the new value on its next
    	// tick, and no timer is started here.
    	MyService.time = time;
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown thread so it cannot call FreshLogin after the service is
        // destroyed.
        if (expireTimer != null) {
            expireTimer.cancel();
            expireTimer = null;
        }
    }
}
