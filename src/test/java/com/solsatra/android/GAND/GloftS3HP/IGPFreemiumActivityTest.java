/*
 * Tests IGPFreemiumActivity, which GL2JNIActivity.launchIGP opens. open() captures the started
 * intent and builds the promo activity from it. Helpers read the language background behind close
 * button 9876, send touches to that button, press BACK and pass URLs to the web view client, so
 * each test can check URL building, the close gesture and link routing.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftS3HP.GLUtils.Encrypter;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class IGPFreemiumActivityTest extends GameTestSupport {
	private static IGPFreemiumActivity open(GL2JNIActivity game, int language) {
		shadowOf(game).clearNextStartedActivities();
		GL2JNIActivity.launchIGP(language);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(IGPFreemiumActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(IGPFreemiumActivity.class, intent).setup().get();
	}

	private static int backgroundOf(IGPFreemiumActivity promo) {
		// The close button (id 9876) shares a root layout whose first child carries the
		// language-specific window background.
		RelativeLayout root = (RelativeLayout) promo.findViewById(9876).getParent();
		return shadowOf(root.getChildAt(0).getBackground()).getCreatedFromResId();
	}

	private static void touch(ImageButton button, int action, int x, int y) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void promoScreenLoadsTheEncodedQueryInTheGameLanguage() {
		GL2JNIActivity game = startGame();
		IGPFreemiumActivity promo = open(game, 2);
		assertEquals(R.drawable.window_de, backgroundOf(promo));
		// The query joins the country, the DE code for language 2, the identifier, the
		// manufacturer and model with spaces removed, the OS release and the version. It is
		// encrypted with Encrypter.crypt and sent with enc=1.
		String query = "from=S3HP&country=" + Locale.getDefault().getCountry() + "&lg=DE&udid=" + GL2JNIActivity.getIdentifier() + "&ver=1.0.3&d="
				+ (Build.MANUFACTURER + "_" + Build.MODEL).replace(" ", "") + "&f=" + Build.VERSION.RELEASE + "&game_ver=1.0.3";
		assertEquals("http://ads.promo.example/redir/freemium/hdfreemium.php?data=" + Encrypter.crypt(query) + "&enc=1&type=android",
				shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl());
		// Language 12 falls back to the English window.
		assertEquals(R.drawable.window_en, backgroundOf(open(game, 12)));
	}

	@Test
	public void closeButtonClosesOnlyWhenReleasedOnIt() {
		IGPFreemiumActivity promo = open(startGame(), 0);
		ImageButton close = promo.findViewById(9876);
		int[] at = new int[2];
		close.getLocationOnScreen(at);
		// Pressing shows close_down_but. Releasing 5 pixels past the right edge restores close_but
		// without finishing, and only a release on the button closes.
		touch(close, MotionEvent.ACTION_DOWN, at[0], at[1]);
		assertEquals(R.drawable.close_down_but, shadowOf(close.getDrawable()).getCreatedFromResId());
		touch(close, MotionEvent.ACTION_UP, at[0] + close.getWidth() + 5, at[1]);
		assertFalse(promo.isFinishing());
		assertEquals(R.drawable.close_but, shadowOf(close.getDrawable()).getCreatedFromResId());
		touch(close, MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(close, MotionEvent.ACTION_UP, at[0], at[1]);
		assertTrue(promo.isFinishing());
	}

	private static void back(IGPFreemiumActivity promo) {
		promo.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static boolean route(String url) {
		return shadowOf(IGPFreemiumActivity.webView).getWebViewClient().shouldOverrideUrlLoading(IGPFreemiumActivity.webView, url);
	}

	@Test
	public void linksAndBackRouteAsThePageAsks() {
		GL2JNIActivity game = startGame();
		IGPFreemiumActivity promo = open(game, 0);
		// Ordinary promo links return false and load in place. A vnd.youtube link is rewritten to
		// a youtube.com watch URL, opened as a new activity and returns true.
		assertFalse(route("http://ads.promo.example/other"));
		assertTrue(route("vnd.youtube:abc"));
		assertEquals("http://www.youtube.com/watch?v=abc", shadowOf(promo).getNextStartedActivity().getDataString());
		assertFalse(promo.isFinishing());
		// Loading the game information page turns on webBackEnabled.
		assertFalse(route(IGPFreemiumActivity.gameInfoUrl + "&id=2"));
		assertTrue(IGPFreemiumActivity.webBackEnabled);
		// The history a device's web view keeps: the promo page, then the game information page.
		ShadowWebView page = shadowOf(IGPFreemiumActivity.webView);
		page.pushEntryToHistory(page.getLastLoadedUrl());
		page.pushEntryToHistory(IGPFreemiumActivity.gameInfoUrl + "&id=2");
		// With two history entries, the first BACK goes back in the page and the second finishes.
		// A fresh screen with no such history finishes on the first BACK.
		back(promo);
		assertFalse(promo.isFinishing());
		back(promo);
		assertTrue(promo.isFinishing());
		promo = open(game, 0);
		back(promo);
		assertTrue(promo.isFinishing());

		promo = open(game, 0);
		// A URL carrying finish_game=1 and the signalBackUrl both close the promo.
		assertTrue(route("http://ads.promo.example/x?finish_game=1"));
		assertTrue(promo.isFinishing());
		promo = open(game, 0);
		route(IGPFreemiumActivity.signalBackUrl);
		assertTrue(promo.isFinishing());
	}
}
