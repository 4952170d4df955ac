package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on a worker thread and hands its result to the UI thread.
 */
abstract class AsyncTask
{
	volatile boolean cancelled;

	protected abstract Integer doInBackground(Bundle extras);

	public final void execute(Bundle extras)
	{
		new Thread(new AsyncTaskWorker(this, extras)).start();
	}

	static void postResult(AsyncTask task, int status)
	{
		new Handler(Looper.getMainLooper()).post(new AsyncTaskStatusRunnable(task, Integer.valueOf(status)));
	}
}
