/*
 * On any click, calls RateDialog's static NoRate, regardless of the dialog or button.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.DialogInterface;

final class RateDialogNoListener implements DialogInterface.OnClickListener {
	private RateDialog dialog;

	RateDialogNoListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RateDialog.NoRate();
	}
}
