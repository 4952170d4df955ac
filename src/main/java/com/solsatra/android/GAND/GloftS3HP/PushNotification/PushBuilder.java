/*
 * Subclasses turn the fields into a Notification. create takes the main values as arguments, while
 * flags such as autoCancel are set on the fields beforehand.
 */
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Fields of a push notification; build() turns them into a Notification.
 */
public abstract class PushBuilder
{
	protected Context context;
	protected String title;
	protected String message;
	protected int id;
	protected long when;
	protected PendingIntent contentIntent;
	/**
	 * onReceive sets this to true before calling create.
	 */
	protected boolean autoCancel;
	protected String contentInfo;

	public PushBuilder(Context context)
	{
		this.context = context;
	}

	public abstract Notification build();

	public abstract Notification create(String message, String title, int id, long when, PendingIntent contentIntent);
}
