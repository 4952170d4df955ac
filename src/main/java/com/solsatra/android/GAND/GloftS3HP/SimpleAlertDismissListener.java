/*
 * Only logs a debug message when the dialog is dismissed, including a dismissal caused by cancel.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.DialogInterface;
import android.util.Log;

final class SimpleAlertDismissListener implements DialogInterface.OnDismissListener
{
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        Log.d("GAME", "------- SimpleAlert::onDismiss");
    }
}
