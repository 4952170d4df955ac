/*
 * Forwards any button click to the stored rate dialog's remindLater, whichever button was pressed.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.DialogInterface;

final class RateDialogLaterListener implements DialogInterface.OnClickListener {
	private RateDialog dialog;

	RateDialogLaterListener(RateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.remindLater();
	}
}
