package com.solsatra.android.GAND.GloftS3HP;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Runs one graph request on the runner's Facebook instance and hands the answer, or the failure,
 * to the callback on this thread. The callback takes no state, so the state is not kept.
 */
final class RequestThread extends Thread {

	private FacebookRequestRunner runner;
	private String graphPath;
	private Bundle parameters;
	private String httpMethod;
	private FacebookRequestCallback callback;

	RequestThread(FacebookRequestRunner runner, String graphPath, Bundle parameters,
			String httpMethod, FacebookRequestCallback callback, Object state) {
		this.runner = runner;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			callback.onResponse(runner.facebook.request(graphPath, parameters, httpMethod));
		} catch (FileNotFoundException e) {
			callback.onFileNotFound(e);
		} catch (MalformedURLException e) {
			callback.onBadUrl(e);
		} catch (IOException e) {
			callback.onIoError(e);
		}
	}
}
