package com.solsatra.android.GAND.GloftS3HP;

import android.content.DialogInterface;
import android.util.Log;

final class SimpleAlertCancelClickListener2 implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // Whichever button index i arrives, the click cancels the dialog.
        Log.d("GAME", "------- SimpleAlert::onClick no " + i);
        dialogInterface.cancel();
    }
}
