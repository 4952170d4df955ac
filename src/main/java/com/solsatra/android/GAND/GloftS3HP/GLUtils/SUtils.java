/*
 * Static helpers that read and write string preferences. They only work after setContext has
 * stored a context, and they throw if it is still null.
 */
package com.solsatra.android.GAND.GloftS3HP.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the game's context and reads and writes string preferences in a named preference file.
 */
public class SUtils {
	private static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}

	public static String getPreferenceString(String key, String defaultValue, String prefsName) {
		// The defaultValue is returned when the key is absent from the named file.
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void setPreference(String key, String value, String prefsName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread; its success flag is not passed on.
		editor.commit();
	}
}
