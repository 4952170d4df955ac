/*
 * Picks the bad-network text from the activity's static language code and shows it as a long toast
 * centered on screen; the static splash dialog shown afterwards must already be created, or the
 * last call fails.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftS3HP.GLUtils.SUtils;

/**
 * This task shows a bad network toast (unless suppressed) and then the splash dialog.
 */
final class BadNetworkToastTask implements Runnable {

	@Override
	public final void run() {
		if (!SplashScreenDialog.suppressNetworkToast) {
			Context c = SUtils.getContext();
			// English stays for any language code other than 1, 4, 5 or 6.
			String str = c.getString(R.string.STR_BAD_NETWORK_EN);
			if (GL2JNIActivity.gameLanguage == 1) {
				// French
				str = c.getString(R.string.STR_BAD_NETWORK_FR);
			} else if (GL2JNIActivity.gameLanguage == 4) {
				// Spanish
				str = c.getString(R.string.STR_BAD_NETWORK_SP);
			} else if (GL2JNIActivity.gameLanguage == 6) {
				// Korean
				str = c.getString(R.string.STR_BAD_NETWORK_KR);
			} else if (GL2JNIActivity.gameLanguage == 5) {
				// Japanese
				str = c.getString(R.string.STR_BAD_NETWORK_JP);
			}

			Toast toast = Toast.makeText(GL2JNIActivity.instance, str, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

		GL2JNIActivity.splashDialog.show();
	}
}
