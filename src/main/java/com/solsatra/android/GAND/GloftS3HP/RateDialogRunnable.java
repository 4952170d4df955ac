/*
 * Creates and shows a RateDialog on the activity instance, stores it as popupDialog, and swallows
 * any exception.
 */
package com.solsatra.android.GAND.GloftS3HP;

final class RateDialogRunnable implements Runnable
{
    @Override
    public final void run() {
        try {
            GL2JNIActivity.popupDialog = new RateDialog(GL2JNIActivity.instance);
            GL2JNIActivity.popupDialog.show();
        }
        catch (Exception ex) {}
    }
}
