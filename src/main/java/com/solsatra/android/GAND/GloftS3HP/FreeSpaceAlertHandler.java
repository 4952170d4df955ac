package com.solsatra.android.GAND.GloftS3HP;

import android.os.Handler;
import android.os.Message;

/**
 * This handler shows a low free space alert on message 0.
 */
final class FreeSpaceAlertHandler extends Handler {
	private GL2JNIActivity activity;

	FreeSpaceAlertHandler(GL2JNIActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == 0) {
			// Replaces whatever dialog the static dialog held before. The same instance serves
			// as both arguments.
			GL2JNIActivity.dialog = SimpleAlert.Create(GL2JNIActivity.instance, GL2JNIActivity.instance,
				activity.getString(R.string.STR_FREESPACE_TITLE), activity.getString(R.string.STR_FREESPACE_MSG),
				activity.getString(R.string.STR_FREESPACE_BTN), null);
			GL2JNIActivity.dialog.show();
		}
	}
}
