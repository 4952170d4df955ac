/*
 * Runnable that calls the task's doInBackground with the stored extras on whichever thread runs
 * it, then passes the returned status to AsyncTask.postResult.
 */
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import android.os.Bundle;

final class AsyncTaskWorker implements Runnable
{
    private AsyncTask task;
    private Bundle extras;
   
    AsyncTaskWorker (AsyncTask task, Bundle extras) {
    	this.task = task;
    	this.extras = extras;
    }    

    @Override
    public final void run()
    {
    	int status = task.doInBackground(extras);
    	AsyncTask.postResult(task, status);
    }
}
