/*
 * When run, shows Tapjoy offers if the stored request starts with "TAPOFFERS|" or "TAPVIDEO|", and
 * does nothing otherwise. Both prefixes lead to the same showOffers call, and a null request
 * throws NullPointerException at startsWith.
 */
package com.solsatra.android.GAND.GloftS3HP;

import com.tapjoy.TapjoyConnect;

final class TapjoyOffersRunnable implements Runnable {
    private String pendingTapjoyRequest;
    private BannerRefresher host;

    TapjoyOffersRunnable(final BannerRefresher host, final String pendingTapjoyRequest) {
        this.host = host;
        this.pendingTapjoyRequest = pendingTapjoyRequest;
    }

    @Override
    public final void run() {
        if (this.pendingTapjoyRequest.startsWith("TAPOFFERS|") || this.pendingTapjoyRequest.startsWith("TAPVIDEO|")) {
            TapjoyConnect.getTapjoyConnectInstance();
            TapjoyConnect.showOffers();
        }
    }
}
