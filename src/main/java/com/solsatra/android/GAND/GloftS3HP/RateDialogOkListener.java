/*
 * On any click, calls RateDialog's static YesRate, regardless of the dialog or button.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.DialogInterface;

final class RateDialogOkListener implements DialogInterface.OnClickListener {
	private RateDialog dialog;

	RateDialogOkListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RateDialog.YesRate();
	}
}
