/*
 * Shows a long toast at the top for two language codes, then makes the static text field visible,
 * dims the GL view behind it, focuses it, sets a plain or password input type and forces the soft
 * keyboard open. Any given initial text is then placed in the field with the cursor after its last
 * character. HideSoftKeyboardTask reverses these view changes and clears the text.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
		// Only Japanese (5) and Korean (6) get the alphabet-keyboard toast.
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
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.show();
		}

		GL2JNIActivity.textInput.setVisibility(View.VISIBLE);
		// A partly transparent black behind the input.
		GL2JNIActivity.instance.glView.setBackgroundColor(0x90000000);
		// Focus is requested before showSoftInput, since the input method serves the focused view.
		GL2JNIActivity.textInput.requestFocus();
		if (passwordMode) {
			// Plain mode is text only.
			GL2JNIActivity.textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			GL2JNIActivity.textInput.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		GL2JNIActivity.inputMethodManager.showSoftInput(GL2JNIActivity.textInput, InputMethodManager.SHOW_FORCED);
		// initialText must be non-null; an empty string leaves the field's existing text
		// untouched.
		if (initialText.length() > 0) {
			GL2JNIActivity.textInput.setText(initialText);
			GL2JNIActivity.textInput.setSelection(initialText.length());
		}
	}
}
