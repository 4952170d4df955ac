package com.solsatra.android.GAND.GloftS3HP;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

/**
 * Keeps the login and logout listeners and tells them about the session. As the listener of a
 * sign-in it also tells the engine: the sign-in values on success, a request error otherwise.
 */
final class FacebookSession implements FacebookSessionListener {

	private final ArrayList<LoginListener> loginListeners = new ArrayList<LoginListener>();
	private final ArrayList<LogoutListener> logoutListeners = new ArrayList<LogoutListener>();

	void addLoginListener(LoginListener listener) {
		loginListeners.add(listener);
	}

	void addLogoutListener(LogoutListener listener) {
		logoutListeners.add(listener);
	}

	void onSessionStart() {
		for (LoginListener listener : loginListeners) {
			listener.onSessionStart();
		}
	}

	void onLogout() {
		for (LogoutListener listener : logoutListeners) {
			listener.onLogout();
		}
	}

	private void onSessionError(String error) {
		Log.w("FacebookFacade", "Login failed: " + error);
		for (LoginListener listener : loginListeners) {
			listener.onSessionError();
		}
		FacebookFacade.nativeOnRequestError();
	}

	@Override
	public final void onComplete(Bundle values) {
		for (LoginListener listener : loginListeners) {
			listener.onLogin();
		}
		FacebookFacade.nativeOnFBDataLoad(values.toString());
	}

	@Override
	public final void onSessionChanged(FacebookException error) {
		onSessionError(error.getMessage());
	}

	@Override
	public final void onCancel() {
		onSessionError("cancelled");
	}

	@Override
	public final void onError(GameException error) {
		onSessionError(error.getMessage());
	}
}
