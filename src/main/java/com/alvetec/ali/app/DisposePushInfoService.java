/*
 * Keeps a background service running until the static swich_ser_flag is cleared, and on each start
 * logs in automatically when no userId is stored locally. onStartCommand restarts a one-second
 * polling Timer that calls stopSelf once the flag is false. It then calls checkUser, which reads
 * the shared preferences that onCreate loaded. When the login request succeeds, checkInfo parses
 * the response's result object into a Result and passes it to RegexCheckUtil.saveTokenInfo;
 * failures are only logged. onDestroy cancels the timer.
 */
package com.alvetec.ali.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.entity.Result;
import com.alvetec.ali.app.util.Handler_Json;
import com.alvetec.ali.app.util.RegexCheckUtil;
import com.alvetec.ali.app.util.TLog;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DisposePushInfoService extends Service {
   
    private Context mContext;
	private SharedPreferences sharedPreferences;
	   /**
	    * Replaced on every start; onDestroy cancels it so the polling thread does not outlive the
	    * service.
	    */
	   private Timer expireTimer;
    // 为false时停止Service；默认是true
    public static boolean swich_ser_flag = true;
    PushInfoReceiver pushInfoReceiver;
	
    
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        TimeListener();
        checkUser();
        // START_NOT_STICKY means a killed process is not restarted with this service, so the timer
        // and the login check run only after an explicit start.
        return START_NOT_STICKY;
    }
    @Override
    public void onCreate() {
    	mContext = this;
    	sharedPreferences = AppConfig.getSharedPreferences(mContext);
		super.onCreate();
    }
    
    @Override
    public void onDestroy() {
        if (pushInfoReceiver != null) {
            unregisterReceiver(pushInfoReceiver);
        }
        if (expireTimer != null) {
            expireTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 定时器工作器，在swich_ser_flag页面为false时，则停止Service；
     */
    private void TimeListener() {
    	// Cancelling the previous timer keeps repeated starts from stacking several polling
    	// threads.
    	if (expireTimer != null) {
    		expireTimer.cancel();
    	}
        expireTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
            	// Runs on the Timer's own thread every 1000 ms, starting immediately; because the
            	// flag is static, any class can clear it to stop this service within about a
            	// second.
            	if (!swich_ser_flag) {
            		stopSelf();
            	}
            }
        };
        expireTimer.schedule(task, 0, 1000);
    }

    /**
     * 广播监听器
     */
    private class PushInfoReceiver extends BroadcastReceiver{

    	@Override
    	public void onReceive(Context context, Intent intent) {
    		
    	}
    }

	/*
	 * 核查用户是否存在；
	 */
    private void checkUser() {
		// With an empty default, a missing key and a stored empty string are treated the same way.
		final String userId = sharedPreferences.getString("userId", "");
		if (userId.equals("")) {//本地无用户Id时自动登录
				againLogin();			
		}
	}
	/*
	 * 无用户Id时，自动登录
	 */
	private void againLogin() {
		JSONObject json = new JSONObject();
		try {
			json.put("product", "test");
			json.put("userId", "");
			json.put("password", "");
			json.put("agency", "ABC");
		} catch (JSONException e) {
			TLog.error("againLogin");
		}
		// The request is asynchronous, so checkUser returns before any of these callbacks run.
		XHLApi.authorize_login(mContext, json.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				Log.e("start---------","");
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String successString = new String(responseBody);
				Log.e("authorize_login",""+successString);
				checkInfo(successString);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failure without a body, such as a lost connection, is dropped without logging.
				if (responseBody!= null) {
					String errorString = new String(responseBody);
					Log.e("errorString--------",""+errorString);
				}
			}
		});
	}
	
	/*
	 * 核对信息；
	 */
	final void checkInfo(String resultString) {
		try {
			JSONObject jsonObject = new JSONObject(resultString);
			// The response must carry a "result" object; getJSONObject throws when it is missing
			// or not an object.
			JSONObject resultJson = jsonObject.getJSONObject("result");
			Result result = Handler_Json.JsonToBean(Result.class, resultJson.toString());
			//将登录信息保存在本地
			RegexCheckUtil.saveTokenInfo(mContext, result);
		} catch (JSONException e) {
			// Any JSON error, including a missing result object, is only logged, so no token is
			// saved and nothing retries.
			TLog.error(e.getMessage() + "------DisposePush----checkInfo-");
		}
	}

	
	
}
