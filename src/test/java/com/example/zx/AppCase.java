/*
 * Base class for the app tests. It starts the backend once per test class and copies the JDK HTTP
 * server's log messages into serverLog. Subclasses get helpers to wait on asynchronous replies, to
 * call login straight over HTTP, to store a signed-in user without the login screen and to read
 * the latest toast. waitFor moves the main looper on in steps so that callbacks from background
 * HTTP threads can run.
 */
package com.example.zx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.Bean.LoginBackData;
import com.example.Bean.UserInfo;
import com.example.Data.UserInfomation;
import com.example.Utils.UserTools;
import com.example.backend.BackendServer;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Base of the app's tests: the backend stand-in runs, and the main looper is idled until a reply is there. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	/** What the backend stand-in's HTTP server logs of each request, its request line included, as a proxy would. */
	protected static final List<String> serverLog = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * The static field keeps a strong reference to the logger, because java.util.logging may drop
	 * an unreferenced logger and lose the level and handler set below.
	 */
	private static final Logger SERVER_LOGGER = Logger.getLogger("com.sun.net.httpserver");

	static {
		// FINE is needed because the server logs each request below the default INFO level.
		SERVER_LOGGER.setLevel(Level.FINE);
		SERVER_LOGGER.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				// formatMessage puts the record's parameters into its message, so each entry holds
				// the logged text without a timestamp or level.
				serverLog.add(new SimpleFormatter().formatMessage(r));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	@BeforeClass
	public static void startBackend() {
		// Runs once for each test class, before any activity sends a request.
		BackendServer.start();
	}

	protected void waitFor(BooleanSupplier cond) {
		// Ten seconds in all; each pass runs 50 ms of main-looper time, then sleeps 20 ms of real
		// time so background threads can deliver their replies.
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// fail throws an AssertionError, which ends both the loop and the test.
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The backend's login reply for that user and password. */
	protected LoginBackData login(String userName, String passWord) throws Exception {
		// Uses the same cmd/params envelope the app sends; it is URL-encoded and appended to
		// R.string.url with &json=, so that URL must already carry a query string.
		String json = "{\"cmd\":\"login\",\"params\":{\"userName\":\"" + userName + "\",\"passWord\":\"" + passWord + "\"}}";
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.url) + "&json="
				+ URLEncoder.encode(json, "UTF-8"));
		try (InputStream in = url.openStream()) {
			// The body is decoded as UTF-8 into LoginBackData; an HTTP error status surfaces as an
			// IOException from openStream.
			return new Gson().fromJson(new String(in.readAllBytes(), "UTF-8"), LoginBackData.class);
		}
	}

	/** Stores the user as LoginUI does after a sign-in, with the profile that the backend gives. */
	protected void signIn(String userName) throws Exception {
		// The password is always abc123, so the backend must accept it for every user passed here.
		UserInfo info = login(userName, "abc123").getUserinfo();
		UserInfomation ui = new UserInfomation();
		ui.setUserName(info.getUserName());
		ui.setNickName(info.getNickName());
		ui.setUserIcon(info.getUserIcon());
		ui.setSchool(info.getSchool());
		ui.setGrade(info.getGrade());
		ui.setDoMain(info.getDoMain());
		ui.setScore(info.getScore());
		UserTools.saveUser(ui, RuntimeEnvironment.getApplication());
		// Both the profile and the name key are written, because LoginUI decides on start-up from
		// the stored name, as AccountTest shows.
		RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
				.putString("name", userName).commit();
	}

	protected String toast() {
		// Robolectric keeps the last toast shown, so if no new toast appears an earlier one is
		// still returned.
		return ShadowToast.getTextOfLatestToast();
	}
}
