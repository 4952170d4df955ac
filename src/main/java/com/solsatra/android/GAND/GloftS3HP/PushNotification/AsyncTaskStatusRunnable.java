/*
 * Runnable that keeps a task and an integer result; run reads the task's cancelled flag and
 * ignores any exception that is thrown.
 */
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

final class AsyncTaskStatusRunnable implements Runnable
{
	private AsyncTask task;
    private Integer result;
    
    AsyncTaskStatusRunnable(AsyncTask task, Integer result) {
    	this.task = task;
    	this.result = result;
    }

	@Override
	public final void run()
	{
		try {
			boolean status = task.cancelled;
		} catch (Exception e) {}
	}
}
