package com.solsatra.android.GAND.GloftS3HP;

import android.view.View;

/**
 * This listener notifies the FbDialog's listener and dismisses the dialog.
 */
final class FbDialogClickListener implements View.OnClickListener {

	private FbDialog dialog;

	FbDialogClickListener(FbDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// The listener is notified before dismissing, and it must be non-null.
		dialog.listener.onCancel();
		dialog.dismiss();
	}

}
