package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import android.graphics.Color;

import com.solsatra.android.GAND.GloftS3HP.R;

/**
 * Look of a push notification: icon, custom layout (pn_icon and pn_message), text colour and size.
 */
public final class PushTheme
{
	public static int getIcon()
	{
		return R.drawable.pn_status_icon;
	}

	public static int getLayout()
	{
		return R.layout.push_notification;
	}

	public static Integer getTextColor()
	{
		return Integer.valueOf(Color.WHITE);
	}

	public static float getTextSize()
	{
		return 14.0f;
	}
}
