/*
 * On any editor action, whatever its id or key event, passes the text input's current text to
 * native code and returns true to consume the event.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionHandler implements TextView.OnEditorActionListener
{
    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        GL2JNIActivity.nativeReturnTextField(GL2JNIActivity.textInput.getText().toString());
        return true;
    }
}
