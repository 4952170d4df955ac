// Plain stand-in for the in-app billing service: nothing can be bought here, so every item stays
// unpaid.
package com.solsatra.android.GAND.GloftS3HP.iab;

import android.app.Activity;

public final class InAppBilling {
	public static void init(Activity activity) {
		System.out.println("InAppBilling.init: billing unavailable, items unpaid");
	}
}
