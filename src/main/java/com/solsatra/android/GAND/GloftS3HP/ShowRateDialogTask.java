package com.solsatra.android.GAND.GloftS3HP;

/**
 * This task passes a controller key on to the rate dialog.
 */
final class ShowRateDialogTask implements Runnable {
	private GL2JNIActivity activity;
	private int keyCode;

	ShowRateDialogTask(GL2JNIActivity a, int keyCode) {
		this.activity = a;
		this.keyCode = keyCode;
	}

	/**
	 * popupDialog must be a RateDialog at this point, or the cast throws.
	 */
	@Override
	public final void run() {
		((RateDialog) GL2JNIActivity.popupDialog).handleKeyCode(this.keyCode);
	}
}
