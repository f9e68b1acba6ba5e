package com.alvetec.ali.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub backend (stubs/server/server.py) once for the test JVM on the port that
 * res/values default_api_host names (or -Dstub.port), points the app at it, and waits on the
 * main looper for the app's answers.
 */
public final class StubServer {
	public static final int PORT = Integer.getInteger("stub.port", 18080);

	private StubServer() {
	}

	/** Call after the application is created (in @Before): the hosts are read at its start. */
	public static synchronized void start() throws Exception {
		// ButterKnife turns clicks back on by a post to the main looper, which the end of the last
		// test may have dropped: each test starts with clicks on.
		Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
		clicks.setAccessible(true);
		clicks.setBoolean(null, true);
		AppContext.LX_API_HOST = "http://127.0.0.1:" + PORT;
		AppContext.LBS_HOST = AppContext.LX_API_HOST;
		if (reachable()) {
			return;
		}
		File log = new File("target/stub-server.log");
		final Process process = new ProcessBuilder("python3", "stubs/server/server.py", String.valueOf(PORT))
				.redirectErrorStream(true).redirectOutput(log).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		long end = System.currentTimeMillis() + 15000;
		while (!new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("stub server on")) {
			if (!process.isAlive() || System.currentTimeMillis() > end) {
				throw new IllegalStateException("stub server did not start, see " + log);
			}
			Thread.sleep(50);
		}
	}

	private static boolean reachable() {
		try (Socket ignored = new Socket("127.0.0.1", PORT)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds (the HTTP answers arrive there), at most 10 s. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		if (!waitUntil(condition, 10000)) {
			throw new AssertionError("timed out waiting on the main looper");
		}
	}

	/**
	 * Runs the main looper until the condition holds or the time is up; tells which. The looper's
	 * clock moves on 100 ms a round, so that delayed posts (dialogs closing, timers) run too.
	 */
	public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/** Whether a shown TextView under root has this text. */
	public static boolean shows(View root, String text) {
		if (root == null || !root.isShown()) {
			return false;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return true;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
