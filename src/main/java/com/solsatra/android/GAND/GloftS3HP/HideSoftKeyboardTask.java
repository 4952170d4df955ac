package com.solsatra.android.GAND.GloftS3HP;

import android.graphics.Color;
import android.view.View;

/**
 * This task clears the soft keyboard on the view.
 *
 */
final class HideSoftKeyboardTask implements Runnable {
	@Override
	public final void run() {
		// GONE, so the field takes no space.
		GL2JNIActivity.textInput.setVisibility(View.GONE);
		GL2JNIActivity.instance.glView.setBackgroundColor(Color.TRANSPARENT);
		GL2JNIActivity.inputMethodManager.hideSoftInputFromWindow(GL2JNIActivity.textInput.getWindowToken(), 0);
		// Clearing the text means the next show starts empty unless initial text is given.
		GL2JNIActivity.textInput.setText("");
	}
}
