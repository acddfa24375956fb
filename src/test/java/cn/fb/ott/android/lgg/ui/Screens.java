package cn.fb.ott.android.lgg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

import org.robolectric.Robolectric;

import java.io.IOException;

/**
 * Starts the screens the way the app does, with the intent that the screen before sends.
 */
final class Screens {

	/**
	 * WebViews load pages from the app's assets under this prefix.
	 */
	private static final String ASSET = "file:///android_asset/";

	/** Clicks a view and returns the intent that the click starts. */
	static Intent clickAndGetIntent(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		// Each call consumes the next intent recorded for this activity, so every click needs its
		// own read.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The intent that a home tile's click sends. */
	static Intent fromHome(int tileId) {
		// A new home screen is built for every call.
		return clickAndGetIntent(Robolectric.buildActivity(MainActivity.class).setup().get(), tileId);
	}

	static boolean pressBack(Activity activity) {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** An SMTP server on 127.0.0.1, at a free port, in place of 163's. */
	static GreenMailRule mailServer() {
		// Port 0 with dynamicPort lets the server choose a free port when it starts.
		return new GreenMailRule(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
	}

	/** Points the mail settings at the test's SMTP server, with an account on it. */
	static void useMailServer(GreenMailRule smtp) {
		smtp.setUser("lgg@localhost", "lgg@localhost", "secret");
		System.setProperty("mail.smtp.host", "127.0.0.1");
		// The port is read after the rule has started the server, which is the point when the
		// chosen port is known.
		System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
		System.setProperty("mail.user", "lgg@localhost");
		System.setProperty("mail.password", "secret");
	}

	/** Asserts that the WebView last loaded the given page and that the page is in the assets. */
	static void assertPage(String page, WebView webView) throws IOException {
		assertEquals(ASSET + page, shadowOf(webView).getLastLoadedUrl());
		// Opening the asset throws if the page is missing, so a matching URL alone cannot pass.
		webView.getContext().getAssets().open(page).close();
	}
}
