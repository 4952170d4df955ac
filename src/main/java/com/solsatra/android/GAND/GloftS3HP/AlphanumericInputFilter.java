package com.solsatra.android.GAND.GloftS3HP;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * An input filter that only allows a-z, A-Z, 0-9, '.', '_', '-' and space.
 * Input containing anything else is rejected.
 */
final class AlphanumericInputFilter implements InputFilter {

	public AlphanumericInputFilter() {
	}

	@Override
	public final CharSequence filter(
		CharSequence source,
		int start,
		int end,
		Spanned dest,
		int dstart,
		int dend
	) {
		// One disallowed character rejects the whole inserted range. For example, pasting "ab!c"
		// inserts nothing, and accented letters are rejected too.
		for (int i = start; i < end; i++) {
			boolean accepted = false;
			char sourceCharCode = source.charAt(i);
			if (sourceCharCode == '.' || sourceCharCode == '_' || sourceCharCode == '-' || sourceCharCode == ' '
				|| ('0' <= sourceCharCode && sourceCharCode <= '9')
				|| ('a' <= sourceCharCode && sourceCharCode <= 'z')
				|| ('A' <= sourceCharCode && sourceCharCode <= 'Z')) {
				accepted = true;
			}

			// If the character is not accepted, return an empty string so it's not entered.
			if (!accepted) {
				return "";
			}
		}

		// Add the characters to the editText.
		return null;
	}
}
