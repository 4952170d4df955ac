package com.solsatra.android.GAND.GloftS3HP;

/**
 * This task passes a value on to the rate dialog.
 */
final class ShowRateDialogTask implements Runnable {
	private GL2JNIActivity activity;
	private int rating;

	ShowRateDialogTask(GL2JNIActivity a, int r) {
		this.activity = a;
		this.rating = r;
	}

	/**
	 * popupDialog must be a RateDialog at this point, or the cast throws.
	 */
	@Override
	public final void run() {
		((RateDialog) GL2JNIActivity.popupDialog).handleKeyCode(this.rating);
	}
}
