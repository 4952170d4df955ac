/*
 * Builds a dialog that the back key cannot cancel, owned by the given activity. The dialog gets
 * optional positive and negative buttons, plus cancel and dismiss listeners.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

public class SimpleAlert
{
    public static Dialog Create(Activity activity, Context context, String title, String message, String positiveText, String negativeText)
    {
        Log.d("GAME", "------- SimpleAlert::Create");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        // A button is added only when its text is non-null and non-empty. With a non-empty title,
        // the positive button uses the exit listener; without one, it uses the same cancel-click
        // listener as the negative button.
        if(positiveText != null && positiveText.length() != 0)
        {
            if(title != null && title.length() != 0)
            {
                builder.setPositiveButton(positiveText, new SimpleAlertExitListener());
            } else
            {
                builder.setPositiveButton(positiveText, new SimpleAlertCancelClickListener());
            }
        }
        if(negativeText != null && negativeText.length() != 0)
        {
            builder.setNegativeButton(negativeText, new SimpleAlertCancelClickListener());
        }
        builder.setOnCancelListener(new SimpleAlertCancelListener());
        Dialog dialog = builder.create();
        // Setting the owner lets the dialog's listeners reach the activity through
        // getOwnerActivity.
        dialog.setOwnerActivity(activity);
        dialog.setOnDismissListener(new SimpleAlertDismissListener());
        return dialog;
    }
}
