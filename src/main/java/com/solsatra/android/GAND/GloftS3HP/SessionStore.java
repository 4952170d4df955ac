/*
 * Saves, restores and clears the Facebook access token and its expiry in one private preferences
 * file named by KEY. restore copies whatever is stored into the session, and clear empties the
 * whole file.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Facebook access token and its expiry in SharedPreferences, so a session survives a
 * restart of the game.
 */
final class SessionStore {

	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";

	static void save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		// commit writes synchronously, so both values are on disk when save returns.
		editor.commit();
	}

	static void restore(Facebook session, Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// With nothing saved, or after clear, the session gets a null token and an expiry of 0.
		session.setAccessToken(savedSession.getString(TOKEN, null));
		session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
	}

	static void clear(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		// Clearing the whole file also removes any keys other than TOKEN and EXPIRES.
		editor.clear();
		editor.commit();
	}
}
