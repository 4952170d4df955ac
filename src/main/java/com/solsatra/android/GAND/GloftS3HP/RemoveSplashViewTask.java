package com.solsatra.android.GAND.GloftS3HP;

import android.graphics.Color;

/**
 * This task removes the first child of the root layout and clears its background.
 */
final class RemoveSplashViewTask implements Runnable {
	@Override
	public final void run() {
		// Any exception, such as having no child at index 0, is ignored.
		try {
			GL2JNIActivity.gameStarted = false;
			GL2JNIActivity.rootLayout.removeViewAt(0);
			GL2JNIActivity.rootLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		catch (Exception e) {
			// Do nothing.
		}
	}
}
