/*
 * Starts Graph-style requests on background threads. Each public entry point builds a
 * RequestThread or ContextRequestThread around this runner and starts it at once, so the call
 * returns before any network work and results reach the caller only through the
 * FacebookRequestCallback. The GET helpers fill in the method string, and an empty Bundle where no
 * parameters are given, before handing off to requestWithMethod.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.os.Bundle;

public final class FacebookRequestRunner {

	/**
	 * Handed to every thread this runner starts; it is set once in the constructor and nowhere
	 * else here.
	 */
	Facebook facebook;

	public FacebookRequestRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	private void startContextRequest(Context context,
			FacebookRequestCallback callback,
			Object state) {
		new ContextRequestThread(this, context,
				callback, null).start();
	}

	private void getWithBundle(Bundle parameters,
			FacebookRequestCallback callback) {
		requestWithMethod(null, parameters, "GET", callback, null);
	}

	private void getWithBundle(Bundle parameters,
			FacebookRequestCallback callback, Object state) {
		requestWithMethod(null, parameters, "GET", callback, state);
	}

	private void getWithPath(String graphPath, Bundle parameters,
			FacebookRequestCallback callback) {
		requestWithMethod(graphPath, parameters, "GET", callback, null);
	}

	private void getWithUrl(String graphPath,
			FacebookRequestCallback callback) {
		// A fresh empty Bundle is built on each call, so two requests never share one parameter
		// set.
		requestWithMethod(graphPath, new Bundle(), "GET", callback, null);
	}

	private void getWithPathOnly(String graphPath,
			FacebookRequestCallback callback, Object state) {
		requestWithMethod(graphPath, new Bundle(), "GET", callback, state);
	}

	public final void requestWithContext(Context context,
			FacebookRequestCallback callback) {
		new ContextRequestThread(this, context,
				callback, null).start();
	}

	// The state object is not passed on to the request.
	public final void requestWithParams(String graphPath, Bundle parameters,
			FacebookRequestCallback callback, Object state) {
		requestWithMethod(graphPath, parameters, "GET",
				callback, null);
	}

	public final void requestWithMethod(String graphPath,
			Bundle parameters, String httpMethod,
			FacebookRequestCallback callback, Object state) {

		// The thread is started and then dropped, so this caller cannot join or cancel the
		// request.
		new RequestThread(this, graphPath, parameters, httpMethod,
				callback, state).start();

	}

}
