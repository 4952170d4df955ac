// Plain stand-in for the analytics service's client: nothing is sent, each call prints one line.
package com.solsatra.android.GAND.GloftS3HP.utils;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalyticsTracker {
	public static void Init(Context context) {
		System.out.println("GoogleAnalyticsTracker.Init");
	}

	public static void activityStart(Activity activity) {
		System.out.println("GoogleAnalyticsTracker.activityStart(" + activity.getClass().getSimpleName() + ")");
	}

	public static void activityStop(Activity activity) {
		System.out.println("GoogleAnalyticsTracker.activityStop(" + activity.getClass().getSimpleName() + ")");
	}
}
