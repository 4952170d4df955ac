package com.solsatra.android.GAND.GloftS3HP;

/**
 * Told when a sign-out has ended the session.
 */
interface LogoutListener {
	void onLogout();
}
