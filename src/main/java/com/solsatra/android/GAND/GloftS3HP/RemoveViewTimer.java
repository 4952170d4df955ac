package com.solsatra.android.GAND.GloftS3HP;

import android.graphics.Color;
import android.os.CountDownTimer;

/**
 * When the timer finishes, removes the first child of the root layout and clears its background.
 */
final class RemoveViewTimer extends CountDownTimer {
	RemoveViewTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public final void onFinish() {
		// Unlike RemoveSplashViewTask, nothing is caught here, so an empty root layout throws.
		GL2JNIActivity.gameStarted = false;
		GL2JNIActivity.rootLayout.removeViewAt(0);
		GL2JNIActivity.rootLayout.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Only the end of the countdown matters.
	 */
	@Override
	public final void onTick(long millisUntilFinished) {
		// Do nothing.
	}
}
