/*
 * Builds a notification with the pre-Builder Notification API. create stores the message, title,
 * id, time and intent on the inherited fields and then calls build, so each call replaces the
 * previous values. When PushTheme supplies a layout, build fills a custom RemoteViews with the
 * theme's icon, text colour, text size and the message. Otherwise it uses the standard title and
 * message layout.
 */
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.solsatra.android.GAND.GloftS3HP.R;

public final class LegacyPushBuilder extends PushBuilder
{	
	public LegacyPushBuilder(Context context)
	{
		super(context);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public final Notification build()
	{
		Notification notification = null;
		
		// Create custom view
		if (PushTheme.getLayout() != 0)
		{
			notification = new Notification(R.drawable.pn_status_icon, title, when);
			
            // RemoteViews inflates the layout from the named package, so this must stay the app's
            // own package for the theme layout ID to resolve.
            RemoteViews contentView = new RemoteViews("com.solsatra.android.GAND.GloftS3HP", PushTheme.getLayout());
            contentView.setImageViewResource(R.id.pn_icon, PushTheme.getIcon());
            contentView.setTextColor(R.id.pn_message, PushTheme.getTextColor().intValue());
            contentView.setFloat(R.id.pn_message, "setTextSize", PushTheme.getTextSize());
            contentView.setTextViewText(R.id.pn_message, message);
            
            notification.contentView = contentView;
            notification.contentIntent = contentIntent;
		}
		else
		{
			notification = new Notification(PushTheme.getIcon(), title, when);
			notification.setLatestEventInfo(context, title, message, contentIntent);
		}
			
		if (autoCancel)
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			
		// Sound, vibration and lights are added only outside the do-not-disturb period.
		if (!DontDisturbPolicy.isDontDisturbeTime(context))
			notification.defaults |= Notification.DEFAULT_ALL;
			
		return notification;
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
