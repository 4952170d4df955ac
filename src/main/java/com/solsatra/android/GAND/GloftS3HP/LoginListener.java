package com.solsatra.android.GAND.GloftS3HP;

/**
 * Told when a sign-in starts and how it ended.
 */
interface LoginListener {
	void onSessionStart();

	void onLogin();

	void onSessionError();
}
