package com.solsatra.android.GAND.GloftS3HP;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

/**
 * The ad layer's content: a banner showing the ad server's banner page, and the free-cash
 * interstitial, fetched from the ad server in the background and shown full screen on request.
 */
public class AdServer {
	/** Base URL of the ad server; a run can point it at another server. */
	public static String serverUrl = "http://ads.example/ads/";

	Activity context;
	AbsoluteLayout.LayoutParams bannerParams;
	int languageIndex;
	// Set by the loader thread once an interstitial page has arrived.
	volatile boolean refreshEnabled;

	WebView banner;
	private int adType;
	private BannerRefresher refresher;
	private volatile String interstitialPage;

	AdServer(Activity context, int adType) {
		this(context, adType, 320);
	}

	AdServer(Activity context, int adType, int bannerWidth) {
		this.context = context;
		this.adType = adType;
		// WRAP_CONTENT asks for the wide banner, 480 x 75, instead of the 320 x 50 one.
		if (bannerWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
			bannerWidth = 480;
		}
		this.bannerParams = new AbsoluteLayout.LayoutParams(bannerWidth, bannerWidth * 50 / 320, 0, 0);
	}

	final String bannerUrl() {
		return serverUrl + "banner?type=" + adType + "&lang=" + languageIndex + "&width=" + bannerParams.width;
	}

	/**
	 * Adds the banner to the ad layer, hidden until updateLayout shows it.
	 */
	public void setupAds(AbsoluteLayout layout) {
		banner = new WebView(context);
		banner.getSettings().setJavaScriptEnabled(true);
		banner.setWebViewClient(new AdWebViewClient(this));
		refresher = new BannerRefresher(this);
		// The banner page asks for offers through AdServer.request("TAPOFFERS|...").
		banner.addJavascriptInterface(refresher, "AdServer");
		banner.setVisibility(View.GONE);
		layout.addView(banner, bannerParams);
		banner.loadUrl(bannerUrl());
	}

	/**
	 * Shows the banner where its layout params place it. Runs on the UI thread.
	 */
	public void updateLayout(AbsoluteLayout layout) {
		layout.updateViewLayout(banner, banner.getLayoutParams());
		banner.setVisibility(View.VISIBLE);
		refresher.start();
	}

	public void hideBanner(AbsoluteLayout layout) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refresher.stop();
				banner.setVisibility(View.GONE);
			}
		});
	}

	public void startInterstitialLoad() {
		final String url = serverUrl + "interstitial?lang=" + languageIndex;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String page = SplashScreenDialog.getHttpResponse(url);
				Log.d("ADSERVER", "interstitial " + url + " loaded = " + (page != null));
				if (page != null && page.length() > 0) {
					interstitialPage = page;
					refreshEnabled = true;
				}
			}
		}).start();
	}

	/**
	 * Shows the loaded interstitial full screen; nothing happens before one has arrived.
	 */
	public void requestInterstitial() {
		final String page = interstitialPage;
		if (page == null) {
			return;
		}
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WebView view = new WebView(context);
				view.getSettings().setJavaScriptEnabled(true);
				view.setWebViewClient(new AdWebViewClient(AdServer.this));
				view.loadDataWithBaseURL(serverUrl, page, "text/html", "utf-8", null);
				Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
				dialog.setContentView(view);
				dialog.show();
			}
		});
	}

	/**
	 * Every link an ad page follows is a clicked ad: it is resolved and opened outside the game.
	 */
	static final class AdWebViewClient extends WebViewClient {
		AdServer server;

		AdWebViewClient(AdServer server) {
			this.server = server;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Resolving redirects goes over the network, so it runs off the UI thread.
			new Thread(new AdUrlLauncher(this, url)).start();
			return true;
		}

		/**
		 * One redirect step: the Location the link answers with, or null.
		 */
		final String getRedirectUrl(String url) {
			return GL2JNIActivity.getRedirectUrl(url);
		}
	}
}
