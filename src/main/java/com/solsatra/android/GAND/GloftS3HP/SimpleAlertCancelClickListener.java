/*
 * On a button click, logs the button index and cancels the dialog, which also triggers any cancel
 * listener set on it.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.DialogInterface;
import android.util.Log;

final class SimpleAlertCancelClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        Log.d("GAME", "------- SimpleAlert::onClick no " + i);
        dialogInterface.cancel();
    }
}
