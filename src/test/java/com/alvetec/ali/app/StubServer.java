package com.alvetec.ali.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub backend (stubs/server/server.py) once for the test JVM on the port that
 * res/values default_api_host names, and waits on the main looper for the app's answers.
 */
public final class StubServer {
	public static final int PORT = 18080;

	private StubServer() {
	}

	public static synchronized void start() throws Exception {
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

	/** Runs the main looper until the condition holds or the time is up; tells which. */
	public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}
}
