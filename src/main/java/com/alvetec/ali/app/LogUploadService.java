/*
 * Uploads the app's saved log file once per start and then stops itself. onStartCommand reads
 * AliBeauty.log into a string and sends it through XHLApi.uploadLog. The file is deleted only
 * after a successful upload, so a failed attempt keeps the log for a later start. stopSelf is
 * called after success, after failure, and when nothing was read.
 */
package com.alvetec.ali.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.util.StringUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.kymjs.kjframe.utils.FileUtils;

/**
 * 上传日志
 */
public class LogUploadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final File file = FileUtils.getSaveFile("AliBeauty","AliBeauty.log");
		String logContent = null;
		try {
			logContent = StringUtils.toConvertString(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (!StringUtils.isEmpty(logContent)) {
			XHLApi.uploadLog(logContent, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					file.delete();
					stopSelf();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					stopSelf();
				}
			});
		}else {
			stopSelf();
		}
		// Returns the default value from Service rather than the START_NOT_STICKY used by the
		// other services here.
		return super.onStartCommand(intent, flags, startId);
	}

}
