/*
 * Sizes the activity's frame layout to the full stored screen width and height when run.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.widget.FrameLayout;

final class FullLayoutRunnable implements Runnable
{
    @Override
    public final void run() {
        GL2JNIActivity.frameLayout.setLayoutParams(new FrameLayout.LayoutParams(GL2JNIActivity.screenWidth, GL2JNIActivity.screenHeight));
    }
}
