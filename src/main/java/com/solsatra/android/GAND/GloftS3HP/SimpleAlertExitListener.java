/*
 * On a button click, logs the button index and calls GL2JNIActivity.Exit, without touching the
 * dialog itself here.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.DialogInterface;
import android.util.Log;

final class SimpleAlertExitListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        Log.d("GAME", "------- SimpleAlert::onClick yes " + i);
        GL2JNIActivity.Exit();
    }
}
