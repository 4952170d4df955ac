package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

/**
 * This class extends AbsoluteLayout just to override the dispatchKeyEvent method.
 * Camera, volume up and volume down keys go through the normal dispatch; all other
 * keys are forwarded to the activity's onKeyDown / onKeyUp.
 */
final class KeyEventLayout extends AbsoluteLayout {
	KeyEventLayout(Context context) {
		super(context);
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		// Forwarded keys always count as handled, even if the activity ignores them. Actions other
		// than down and up are consumed silently.
		boolean handled = true;
		// Camera and volume keys keep default dispatch, so the system volume controls still work.
		if (keyCode != KeyEvent.KEYCODE_CAMERA && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
			if (action == KeyEvent.ACTION_DOWN) {
				GL2JNIActivity.instance.onKeyDown(keyCode, event);
			}

			if (action == KeyEvent.ACTION_UP) {
				GL2JNIActivity.instance.onKeyUp(keyCode, event);
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}

		return handled;
	}
}
