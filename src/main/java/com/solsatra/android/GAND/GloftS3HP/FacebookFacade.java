package com.solsatra.android.GAND.GloftS3HP;

import android.os.Bundle;

/**
 * The engine's way to Facebook. The game creates one facade when it starts; the facade restores
 * the saved session. The static entry points run on the engine's thread, return at once, and each
 * ends in nativeOnFBDataLoad or nativeOnRequestError.
 */
public class FacebookFacade {

	// Placeholder id of the game's Facebook app.
	private static final String APP_ID = "000000000000000";
	private static final String[] PERMISSIONS = { "publish_stream" };

	public static Facebook facebook;
	private static FacebookRequestRunner runner;
	private static FacebookSession session;

	public static native void nativeInit();
	public static native void nativeOnRequestError();
	public static native void nativeOnFBDataLoad(String data);

	public FacebookFacade() {
		facebook = new Facebook(APP_ID);
		runner = new FacebookRequestRunner(facebook);
		session = new FacebookSession();
		SessionCallbacks callbacks = new SessionCallbacks();
		session.addLoginListener(callbacks);
		session.addLogoutListener(callbacks);
		SessionStore.restore(facebook, GL2JNIActivity.instance);
	}

	/** Signs in; the session listeners and the engine hear the outcome. */
	public static void login() {
		GL2JNIActivity.instance.runOnUiThread(new LoginTask());
	}

	/** Signs out with the service and clears the saved session. */
	public static void logout() {
		runner.requestWithContext(GL2JNIActivity.instance, new FacebookResponseHandler());
		session.onLogout();
	}

	/** A GET graph request; the engine gets the answer. */
	public static void request(String graphPath) {
		runner.requestWithMethod(graphPath, new Bundle(), "GET", new FacebookResponseHandler(), null);
	}

	/** Opens the feed dialog with the message; the engine hears whether it was posted. */
	public static void postToWall(String message) {
		Bundle parameters = new Bundle();
		parameters.putString("message", message);
		GL2JNIActivity.instance.runOnUiThread(new PostTask(parameters));
	}

	private static final class LoginTask implements Runnable {
		@Override
		public void run() {
			session.onSessionStart();
			facebook.authorize(GL2JNIActivity.instance, PERMISSIONS, session);
		}
	}

	private static final class PostTask implements Runnable {
		private Bundle parameters;

		PostTask(Bundle parameters) {
			this.parameters = parameters;
		}

		@Override
		public void run() {
			facebook.dialog(GL2JNIActivity.instance, "feed", parameters, new FacebookRequestHandler(session));
		}
	}
}
