/*
 * Robolectric tests for FacebookFacade, built on GameTestSupport, checking that its entry points
 * end in native callbacks that engine() returns as printed text. The first test walks through
 * session restore, login, logout, a graph request and the wall-post dialog in order. The second
 * feeds FacebookResponseHandler raw answers and the dialog's redirect URIs, and checks which
 * callback each one produces.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookFacadeTest extends GameTestSupport {

	/** Engine lines printed until the expected one arrives, at most 5 s. */
	private String awaitEngine(String line) throws InterruptedException {
		String printed = "";
		long end = System.currentTimeMillis() + 5000;
		// Appends engine() output until it contains line or 5 s pass. A timeout shows up only as a
		// failed assertion in the caller.
		while (!printed.contains(line) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			printed += engine();
		}
		return printed;
	}

	/**
	 * Depth-first search that checks the root first and returns the first view of the type, or
	 * null.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Dialog postDialog(String message) {
		FacebookFacade.postToWall(message);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void entryPointsEndInTheEngine() throws Exception {
		// A session stored before the game starts must be restored into FacebookFacade.facebook.
		RuntimeEnvironment.getApplication().getSharedPreferences("facebook-session", Context.MODE_PRIVATE)
				.edit().putString("access_token", "saved").putLong("expires_in", 99L).commit();
		startGame();
		assertEquals("saved", FacebookFacade.facebook.getAccessToken());
		assertTrue(engine().contains("nativeInit()"));

		FacebookFacade.login();
		shadowOf(Looper.getMainLooper()).idle();
		// Here login fails with "Sign-in refused". The failure is logged under the FacebookFacade
		// tag and reported to the engine as nativeOnRequestError.
		assertTrue(engine().contains("nativeOnRequestError()"));
		assertTrue(ShadowLog.getLogsForTag("FacebookFacade").stream().anyMatch(log -> log.msg.startsWith("Login failed: Sign-in refused")));

		FacebookFacade.logout();
		// logout reports off the main thread, hence awaitEngine. It also removes the stored token
		// and the in-memory one.
		assertTrue(awaitEngine("nativeOnRequestError()").contains("nativeOnRequestError()"));
		assertFalse(GL2JNIActivity.instance.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).contains("access_token"));
		assertNull(FacebookFacade.facebook.getAccessToken());

		FacebookFacade.request("me");
		// The "me" request ends in nativeOnRequestError, which also arrives off the main thread.
		assertTrue(awaitEngine("nativeOnRequestError()").contains("nativeOnRequestError()"));

		Dialog dialog = postDialog("High score");
		assertTrue(dialog.isShowing());
		String page = shadowOf(find(dialog.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
		assertTrue(page, page.startsWith("https://m.facebook.example/dialog/feed?") && page.contains("message=High%20score"));
		// Clicking the dialog's ImageView dismisses it and reports an error to the engine.
		find(dialog.getWindow().getDecorView(), ImageView.class).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(engine().contains("nativeOnRequestError()"));
	}

	@Test
	public void answersReachTheEngineByTheirContent() throws Exception {
		startGame();
		// Discards the startup output so the next engine() holds only the handler's callbacks.
		engine();
		FacebookResponseHandler handler = new FacebookResponseHandler();
		handler.onResponse("{\"id\":\"7\"}");
		assertEquals("nativeOnFBDataLoad({\"id\":\"7\"})", engine().trim());
		handler.onResponse("{\"error\":\"denied\"}");
		// An error field and unparsable text both end in nativeOnRequestError.
		handler.onResponse("not json");
		assertEquals("nativeOnRequestError()\nnativeOnRequestError()", engine().trim().replace("\r", ""));

		// A post_id redirect reaches nativeOnFBDataLoad with the query's values. An error query
		// and an empty one each give nativeOnRequestError, and all three close the dialog.
		String[] redirects = { "?post_id=1_2", "?error=denied", "" };
		for (String query : redirects) {
			Dialog dialog = postDialog("Hi");
			WebView page = find(dialog.getWindow().getDecorView(), WebView.class);
			assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Facebook.REDIRECT_URI + query));
			assertFalse(dialog.isShowing());
		}
		String printed = engine();
		assertTrue(printed, printed.matches("nativeOnFBDataLoad\\(Bundle.*post_id=1_2.*\\)\\s+nativeOnRequestError\\(\\)\\s+nativeOnRequestError\\(\\)\\s*"));
	}
}
