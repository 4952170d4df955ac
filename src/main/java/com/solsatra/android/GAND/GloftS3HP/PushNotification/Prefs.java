package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings: registration id, offline credential and quiet hours.
 */
public final class Prefs
{
	public static SharedPreferences get(Context context)
	{
		return context.getSharedPreferences("PushNotification", Context.MODE_PRIVATE);
	}
}
