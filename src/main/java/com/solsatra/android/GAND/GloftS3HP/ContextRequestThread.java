package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Signs out on the runner's Facebook instance and hands the answer, or the failure, to the
 * callback on this thread. The callback takes no state, so the state is not kept.
 */
final class ContextRequestThread extends Thread {

	private FacebookRequestRunner runner;
	private Context context;
	private FacebookRequestCallback callback;

	ContextRequestThread(FacebookRequestRunner runner, Context context,
			FacebookRequestCallback callback, Object state) {
		this.runner = runner;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			callback.onResponse(runner.facebook.logout(context));
		} catch (FileNotFoundException e) {
			callback.onFileNotFound(e);
		} catch (MalformedURLException e) {
			callback.onBadUrl(e);
		} catch (IOException e) {
			callback.onIoError(e);
		}
	}
}
