/*
 * Only logs a debug message when the dialog is canceled; it takes no other action.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.DialogInterface;
import android.util.Log;

final class SimpleAlertCancelListener implements DialogInterface.OnCancelListener
{
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        Log.d("GAME", "------- SimpleAlert::onCancel");
    }
}
