package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import java.util.Calendar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Quiet hours for push notifications, read from the push settings. The window runs from the
 * DontDisturbFrom hour up to, not including, the DontDisturbTo hour and may wrap past midnight;
 * equal hours mean no quiet hours.
 */
public final class DontDisturbPolicy
{
	public static boolean isDontDisturbeTime(Context context)
	{
		SharedPreferences prefs = Prefs.get(context);
		int from = prefs.getInt("DontDisturbFrom", 22);
		int to = prefs.getInt("DontDisturbTo", 8);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		
		if (from <= to)
			return hour >= from && hour < to;
		return hour >= from || hour < to;
	}
}
