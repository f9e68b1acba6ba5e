package com.alvetec.ali.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.alvetec.ali.app.ui.ILoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Logs a user in through the login screen against the stub server, as a person would. */
public final class LoginHelper {
	private LoginHelper() {
	}

	public static ILoginActivity login(String phone) throws Exception {
		ILoginActivity activity = Robolectric.buildActivity(ILoginActivity.class).setup().get();
		SharedPreferences preferences = AppConfig.getSharedPreferences(activity);
		((EditText) activity.findViewById(R.id.login_userphone_et)).setText(phone);
		preferences.edit().remove("smsid").commit(); // wait for this request's answer, not an earlier user's
		activity.findViewById(R.id.login_secode_tv).performClick();
		StubServer.waitUntil(() -> !preferences.getString("smsid", "").isEmpty());
		// the code's loading dialog finishes its success steps (about 3 s) before login opens its own
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		((EditText) activity.findViewById(R.id.loing_secode_et)).setText(smsCode(phone));
		activity.findViewById(R.id.login_submit_btn).performClick();
		StubServer.waitUntil(activity::isFinishing);
		// and lets its loading dialogs run out: their callbacks go to whichever listener the shared
		// dialog holds last, so a page opened at once could get them
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return activity;
	}

	/** The code the stub server's SMS (its log) sent to this phone last. */
	public static String smsCode(String phone) throws Exception {
		Matcher code = Pattern.compile("sms code for " + phone + ": (\\d+)").matcher(BackgroundServicesTest.serverLog());
		String last = "";
		while (code.find()) {
			last = code.group(1);
		}
		return last;
	}
}
