/*
 * Tests the welcome screen against a LocalAdServer that holds only an English page. setUp points
 * the static SplashScreenDialog.urlTemplate at that server, and tearDown puts the template back.
 * welcomeScreen follows the engine's order of calls: the page is checked first, and the dialog is
 * presented whether or not the page loaded. One test loads the page and follows a "screen:" link
 * into the engine. The other gets a refused check and then no server at all, and each time expects
 * a bad-network toast in the game language over a dialog that is still open.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solsatra.android.GAND.GloftS3HP.installer.GameInstaller;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenDialogTest {
	private LocalAdServer server;
	private String template;
	private GL2JNIActivity game;

	@Before
	public void setUp() throws Exception {
		server = new LocalAdServer();
		server.welcomePages.put("EN", "<html><body>Welcome</body></html>");
		template = SplashScreenDialog.urlTemplate;
		// Only the host part of the template is replaced, so the path and query it builds reach
		// the local server unchanged.
		SplashScreenDialog.urlTemplate = template.replace("http://welcome.example", server.url(""));
		GameInstaller.sbStarted = true;
		game = Robolectric.buildActivity(GL2JNIActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	@After
	public void tearDown() {
		SplashScreenDialog.urlTemplate = template;
		server.stop();
	}

	/** The engine's sequence: begin, let the check finish, then present. */
	private static void welcomeScreen(int language) throws Exception {
		GL2JNIActivity.GetGameLanguage(language);
		GL2JNIActivity.BeginWelcomeScreen(language);
		shadowOf(Looper.getMainLooper()).idle();
		long end = System.currentTimeMillis() + 5000;
		// The wait ends when a page URL has been loaded, when the check is marked finished, or
		// after 5 seconds, whichever comes first. Only then is the dialog presented.
		while (shadowOf(SplashScreenDialog.webView).getLastLoadedUrl() == null && !SplashScreenDialog.gIsLoadingFinished && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		GL2JNIActivity.PresentWelcomeScreen();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void checkedPageShowsAndAScreenLinkReachesTheEngine() throws Exception {
		welcomeScreen(0);
		String url = shadowOf(SplashScreenDialog.webView).getLastLoadedUrl();
		// lg=EN comes from language 0, and the URL must end with the display width.
		assertTrue(url, url.startsWith(server.url("/splash/?game=S3HP&ver=1.0.3&lg=EN&")));
		assertTrue(url, url.endsWith("&width=" + SplashScreenDialog.displayWidth));
		assertTrue(GL2JNIActivity.splashDialog.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());

		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The engine call shows up on standard output, so the output is captured to check it. The
		// finally block restores System.out even if the call throws.
		System.setOut(new PrintStream(out, true));
		try {
			// Returning true means the WebView does not load the link itself. The "screen:" link
			// must pass SHOP to nativeSplashScreenCall and close the dialog.
			assertTrue(shadowOf(SplashScreenDialog.webView).getWebViewClient().shouldOverrideUrlLoading(SplashScreenDialog.webView, "screen:SHOP"));
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("nativeSplashScreenCall(SHOP)"));
		assertFalse(GL2JNIActivity.splashDialog.isShowing());
	}

	@Test
	public void badNetworkToastInTheGameLanguageThenTheDialog() throws Exception {
		// The server has no French page, so it answers its check with 0.
		welcomeScreen(1);
		// A refused check loads no page but still shows the dialog and a French toast. A "close:"
		// link then dismisses the dialog.
		assertNull(shadowOf(SplashScreenDialog.webView).getLastLoadedUrl());
		assertEquals(game.getString(R.string.STR_BAD_NETWORK_FR), ShadowToast.getTextOfLatestToast());
		assertTrue(GL2JNIActivity.splashDialog.isShowing());
		shadowOf(SplashScreenDialog.webView).getWebViewClient().shouldOverrideUrlLoading(SplashScreenDialog.webView, "close:");
		assertFalse(GL2JNIActivity.splashDialog.isShowing());

		// No server at all; German has no text of its own.
		server.stop();
		welcomeScreen(2);
		// When the connection fails, the result is the same as a refused check: a toast and a
		// dialog that stays open.
		assertEquals(game.getString(R.string.STR_BAD_NETWORK_EN), ShadowToast.getTextOfLatestToast());
		assertTrue(GL2JNIActivity.splashDialog.isShowing());
	}
}
