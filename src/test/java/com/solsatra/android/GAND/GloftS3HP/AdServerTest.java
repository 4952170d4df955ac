/*
 * Robolectric tests for the game's ad paths: banner placement and refresh, the free-cash
 * interstitial, and ad clicks. Each runs against a LocalAdServer whose URL replaces
 * AdServer.serverUrl. Each test starts GL2JNIActivity through startGame and drives the main looper
 * by hand, so posted work runs only at idle or idleFor calls. Values set from background threads
 * are read through waitFor.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.solsatra.android.GAND.GloftS3HP.installer.GameInstaller;
import com.tapjoy.TapjoyConnect;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AdServerTest {
	private LocalAdServer server;
	private String serverUrl;

	@Before
	public void setUp() throws Exception {
		server = new LocalAdServer();
		// The real URL is kept so tearDown can restore it. AdServer.serverUrl is static and would
		// otherwise carry into other tests.
		serverUrl = AdServer.serverUrl;
		AdServer.serverUrl = server.url("/ads/");
		// sbStarted is set true before the game starts, so the game sees the installer as already
		// started.
		GameInstaller.sbStarted = true;
	}

	@After
	public void tearDown() {
		AdServer.serverUrl = serverUrl;
		server.stop();
	}

	private static GL2JNIActivity startGame() {
		return Robolectric.buildActivity(GL2JNIActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	private static <T> T waitFor(Callable<T> value) throws Exception {
		// Polls for up to 5 s, idling the main looper before each read. It stops at the first
		// value that is neither null nor Boolean.FALSE; on timeout it returns the last value read,
		// which may be null or false.
		long end = System.currentTimeMillis() + 5000;
		T result;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			result = value.call();
			if (result != null && !Boolean.FALSE.equals(result)) {
				break;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return result;
	}

	@Test
	public void bannerIsPlacedShownRefreshedAndHidden() {
		startGame();
		WebView banner = (WebView) GL2JNIActivity.adLayout.getChildAt(0);
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) banner.getLayoutParams();
		assertTrue(GL2JNIActivity.bannerWidth > 0 && GL2JNIActivity.bannerHeight > 0);
		assertEquals(GL2JNIActivity.bannerWidth, params.width);
		assertEquals(GL2JNIActivity.bannerHeight, params.height);
		// The banner is sized and already loaded from the ad server while it is still hidden.
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(shadowOf(banner).getLastLoadedUrl().startsWith(server.url("/ads/banner?")));

		GL2JNIActivity.showAds(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// showAds centres the banner horizontally and puts it at the bottom edge. Example: a
		// 480-wide screen and a 320-wide banner give x = 80.
		assertEquals((GL2JNIActivity.screenWidth - params.width) / 2, params.x);
		assertEquals(GL2JNIActivity.screenHeight - params.height, params.y);
		// A minute later the shown banner reloads, now for the language showAds gave.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(shadowOf(banner).getLastLoadedUrl().contains("&lang=2&"));

		GL2JNIActivity.hideAds();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void freeCashOpensOnlyOnceTheServerSentAnInterstitial() throws Exception {
		// With the server stopped, the startup loads get no interstitial. Free cash is then not
		// ready, and neither showFreeCash nor showInterstitial shows anything.
		server.stop();
		startGame();
		// The sleep gives those background loads time to fail before the checks.
		Thread.sleep(500);
		int shown = TapjoyConnect.offersShown;
		assertFalse(GL2JNIActivity.checkFreeCashReady());
		GL2JNIActivity.showFreeCash();
		GL2JNIActivity.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, TapjoyConnect.offersShown);
		assertNull(ShadowDialog.getLatestDialog());

		// A fresh server holding an interstitial for language 3 lets loadFreeCash(3) succeed.
		// Readiness is set off the main thread, hence waitFor.
		server = new LocalAdServer();
		server.interstitials.put("3", "<html><body>Free cash</body></html>");
		AdServer.serverUrl = server.url("/ads/");
		GL2JNIActivity.loadFreeCash(3);
		assertTrue(waitFor(GL2JNIActivity::checkFreeCashReady));
		GL2JNIActivity.showFreeCash();
		// Once ready, showFreeCash opens the offers exactly once.
		assertEquals(shown + 1, TapjoyConnect.offersShown);

		GL2JNIActivity.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("<html><body>Free cash</body></html>", shadowOf(page).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void adClicksOpenTheirLastRedirectOrTheStoreAndOfferRequestsReachTheWall() throws Exception {
		final GL2JNIActivity game = startGame();
		// Drains the activities started during startup so the next getNextStartedActivity is the
		// one caused by the click.
		while (shadowOf(game).getNextStartedActivity() != null) {
		}
		WebView banner = (WebView) GL2JNIActivity.adLayout.getChildAt(0);
		WebViewClient client = shadowOf(banner).getWebViewClient();
		String landing = server.url("/ads/land");
		// The click URL is taken over by the client and followed to its last redirect, landing,
		// which opens as a VIEW intent.
		assertTrue(client.shouldOverrideUrlLoading(banner, server.url("/ads/click?to=" + URLEncoder.encode(landing, "UTF-8"))));
		Intent view = waitFor(() -> shadowOf(game).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(landing, view.getDataString());

		ComponentName store = new ComponentName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
		ShadowPackageManager packages = shadowOf(game.getPackageManager());
		// The store activity is registered with a launcher filter so the skt: link has something
		// to resolve to.
		packages.addActivityIfNotPresent(store);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(store, launcher);
		client.shouldOverrideUrlLoading(banner, "skt:123");
		Intent product = waitFor(() -> shadowOf(game).getNextStartedActivity());
		assertEquals("COLLAB_ACTION", product.getAction());
		assertEquals(store, product.getComponent());
		// The product id 123 travels as the bytes of PRODUCT_VIEW/123/0 in the intent extra.
		assertEquals("PRODUCT_VIEW/123/0", new String(product.getByteArrayExtra("com.skt.skaf.COL.URI")));

		int shown = TapjoyConnect.offersShown;
		((BannerRefresher) shadowOf(banner).getJavascriptInterface("AdServer")).request("TAPOFFERS|wall");
		// The bridge request TAPOFFERS|wall is handled through the main looper and opens the offer
		// wall once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown + 1, TapjoyConnect.offersShown);
	}
}
