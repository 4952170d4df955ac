// Plain stand-in for the offer wall's SDK: it opens no wall, it prints one line and counts each
// request to show the offers.
package com.tapjoy;

public final class TapjoyConnect {
	private static final TapjoyConnect instance = new TapjoyConnect();
	public static int offersShown = 0;

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public static void showOffers() {
		offersShown++;
		System.out.println("TapjoyConnect.showOffers");
	}
}
