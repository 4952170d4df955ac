package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftS3HP.GLUtils.SUtils;

/**
 * This task shows the soft keyboard on the view.
 *
 */
final class ShowSoftKeyboardTask implements Runnable {

	private boolean passwordMode;
	private String initialText;

	ShowSoftKeyboardTask(boolean isPasswordMode, String initialText) {
		this.passwordMode = isPasswordMode;
		this.initialText = initialText;
	}

	@Override
	public final void run() {
		Context c = SUtils.getContext();
		String toastText = null;
		boolean displayToast = false;
		// Only Japanese (5) and Korean (6) get the alphabet-keyboard toast. 48 is Gravity.TOP.
		if (GL2JNIActivity.gameLanguage == 5) {
			// Japanese
			toastText = c.getString(R.string.ALPHABET_KEYBOARD_JA);
			displayToast = true;
		} else if (GL2JNIActivity.gameLanguage == 6) {
			// Korean
			toastText = c.getString(R.string.ALPHABET_KEYBOARD_KO);
			displayToast = true;
		}

		if (displayToast) {
			Toast toast = Toast.makeText(GL2JNIActivity.instance, toastText, Toast.LENGTH_LONG);
			toast.setGravity(48, 0, 0);
			toast.show();
		}

		// 0 is View.VISIBLE.
		GL2JNIActivity.textInput.setVisibility(0);
		// The value is 0x90000000, a partly transparent black behind the input.
		GL2JNIActivity.instance.glView.setBackgroundColor(-1879048192);
		GL2JNIActivity.textInput.requestFocus();
		if (passwordMode == true) {
			// 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 128). Plain mode uses 1,
			// text only.
			GL2JNIActivity.textInput.setInputType(129);
		} else {
			GL2JNIActivity.textInput.setInputType(1);
		}

		// 2 is InputMethodManager.SHOW_FORCED.
		GL2JNIActivity.inputMethodManager.showSoftInput(GL2JNIActivity.textInput, 2);
		// initialText must be non-null. When it is empty, the field keeps its current text.
		if (initialText.length() > 0) {
			GL2JNIActivity.textInput.setText(initialText);
			GL2JNIActivity.textInput.setSelection(initialText.length());
		}
	}
}
