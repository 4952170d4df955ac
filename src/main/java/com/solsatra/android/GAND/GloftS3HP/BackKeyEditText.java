package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

final class BackKeyEditText extends EditText {
    BackKeyEditText(final Context context) {
        super(context);
    }

    @Override
    public final boolean onKeyPreIme(final int keyCode, final KeyEvent keyEvent) {
        // On Back's key-down, hand the text to native code, then return false so the event
        // continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            GL2JNIActivity.nativeReturnTextField(GL2JNIActivity.textInput.getText().toString());
        }
        return false;
    }
}
