/*
 * Logs a marker, then picks the no-back warning text from the default locale's three-letter
 * language code and shows it as a short toast, using the activity as context.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftS3HP.GLUtils.SUtils;

import java.util.Locale;

/**
 * This task triggers a toast saying that the back button won't work.
 */
final class NoBackWarningToastTask implements Runnable {
	@Override
	public final void run() {
		Log.i("GAME", "jdoe: nobackwarning");
		Context c = SUtils.getContext();
		// Codes are three-letter ISO 639-2 values, so a French locale gives "fra" and selects the
		// French text.
		String lang = Locale.getDefault().getISO3Language();
		String msg = null;
		if (lang.equals("eng")) {
			msg = c.getString(R.string.NO_BACK_WARNING_EN);
		} else if (lang.equals("por")) {
			msg = c.getString(R.string.NO_BACK_WARNING_EN);
		} else if (lang.equals("fra")) {
			msg = c.getString(R.string.NO_BACK_WARNING_FR);
		} else if (lang.equals("deu")) {
			msg = c.getString(R.string.NO_BACK_WARNING_DE);
		} else if (lang.equals("ita")) {
			msg = c.getString(R.string.NO_BACK_WARNING_IT);
		} else if (lang.equals("spa")) {
			msg = c.getString(R.string.NO_BACK_WARNING_SP);
		} else if (lang.equals("bra")) {
			msg = c.getString(R.string.NO_BACK_WARNING_BR);
		} else if (lang.equals("jpn")) {
			msg = c.getString(R.string.NO_BACK_WARNING_JP);
		} else if (lang.equals("zho")) {
			msg = c.getString(R.string.NO_BACK_WARNING_CN);
		} else if (lang.equals("kor")) {
			msg = c.getString(R.string.NO_BACK_WARNING_KR);
		} else if (lang.equals("rus")) {
			msg = c.getString(R.string.NO_BACK_WARNING_RU);
		} else {
			msg = c.getString(R.string.NO_BACK_WARNING_EN);
		}

		final Toast toast = Toast.makeText(GL2JNIActivity.instance, msg, Toast.LENGTH_SHORT);
		// The toast appears at the bottom edge.
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.show();
	}
}
