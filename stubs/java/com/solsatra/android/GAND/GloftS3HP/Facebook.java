// Plain stand-in for the Facebook sign-in service's client: no service can be reached from here,
// so sign-in is refused, a graph request fails as with no connection, and a dialog opens its page
// on a placeholder host.
package com.solsatra.android.GAND.GloftS3HP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;

public final class Facebook {

	static final String GRAPH_BASE_URL = "https://graph.facebook.example/";
	static final String DIALOG_BASE_URL = "https://m.facebook.example/dialog/";
	// A dialog page hands its result back by loading this address.
	static final String REDIRECT_URI = "https://m.facebook.example/connect/success";

	private final String appId;
	private String accessToken = null;
	private long accessExpires = 0;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions,
			FacebookSessionListener listener) {
		listener.onSessionChanged(new FacebookException("Sign-in refused for app " + appId
				+ ": no service at " + DIALOG_BASE_URL));
	}

	// Sign-in starts no activity here, so no activity result belongs to it.
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws MalformedURLException, IOException {
		throw new IOException(httpMethod + " " + GRAPH_BASE_URL + graphPath + ": no service");
	}

	public String logout(Context context) throws MalformedURLException, IOException {
		setAccessToken(null);
		setAccessExpires(0);
		return request("logout", new Bundle(), "POST");
	}

	public void dialog(Context context, String action, Bundle parameters,
			FacebookSessionListener listener) {
		Uri.Builder url = Uri.parse(DIALOG_BASE_URL + action).buildUpon()
				.appendQueryParameter("app_id", appId)
				.appendQueryParameter("redirect_uri", REDIRECT_URI);
		for (String key : parameters.keySet()) {
			url.appendQueryParameter(key, parameters.getString(key));
		}
		new FbDialog(context, url.build().toString(), listener).show();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
