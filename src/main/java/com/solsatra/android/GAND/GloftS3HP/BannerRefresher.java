package com.solsatra.android.GAND.GloftS3HP;

import android.webkit.JavascriptInterface;

/**
 * Reloads the shown banner every minute, and hands the banner page's offer requests to
 * TapjoyOffersRunnable on the UI thread.
 */
final class BannerRefresher implements Runnable {
	private static final int REFRESH_PERIOD_MS = 60000;
	private AdServer server;

	BannerRefresher(AdServer server) {
		this.server = server;
	}

	final void start() {
		// Showing the banner again restarts the period rather than adding a second one.
		server.banner.removeCallbacks(this);
		server.banner.postDelayed(this, REFRESH_PERIOD_MS);
	}

	final void stop() {
		server.banner.removeCallbacks(this);
	}

	@Override
	public final void run() {
		server.banner.loadUrl(server.bannerUrl());
		server.banner.postDelayed(this, REFRESH_PERIOD_MS);
	}

	// Called by the page's script on the web view's own thread.
	@JavascriptInterface
	public final void request(String request) {
		server.context.runOnUiThread(new TapjoyOffersRunnable(this, request));
	}
}
