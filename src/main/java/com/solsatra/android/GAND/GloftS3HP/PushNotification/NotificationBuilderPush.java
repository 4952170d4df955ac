/*
 * Builds a notification with Notification.Builder. create stores the inputs on the inherited
 * fields and calls build. build adds the themed large icon and auto-cancel, and outside
 * do-not-disturb time it also adds the default sound, vibration and lights.
 */
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.solsatra.android.GAND.GloftS3HP.R;

public final class NotificationBuilderPush extends PushBuilder
{	
	public NotificationBuilderPush(Context context)
	{
		super(context);
	}
	
	@Override
	public final Notification build()
	{
		Notification.Builder builder = new Notification.Builder(context)
						.setContentTitle(this.title)
						.setContentText(this.message)
						.setContentInfo(contentInfo)
						.setSmallIcon(R.drawable.pn_status_icon)
						.setWhen(this.when)
						.setContentIntent(this.contentIntent)
						.setTicker(this.title)
						.setAutoCancel(autoCancel);
		
		if (!DontDisturbPolicy.isDontDisturbeTime(context))
			builder.setDefaults(Notification.DEFAULT_ALL);
		// From Android O a notification needs a channel. createChannel receives the do-not-disturb
		// state, and the channel ID it returns is used here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			builder.setChannelId(C2DMAndroidUtils.createChannel(context, DontDisturbPolicy.isDontDisturbeTime(context)));
		
		// getNotification gives the same result as build() on the builder. The large icon is
		// decoded from the theme icon resource.
		return builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), PushTheme.getIcon())).getNotification();
	}

	@Override
	public final Notification create (String message, String title, int id, long when, PendingIntent contentIntent)
	{
		this.message = message;
		this.title = title;
		this.id = id;
		this.when = when;
		this.contentIntent = contentIntent;
		
		return build();
	}
}
