/*
 * Sizes the frame layout to the full screen width and the screen height less 20 pixels; for
 * example, 1280x720 becomes 1280x700.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.widget.FrameLayout;

final class ReducedLayoutRunnable implements Runnable
{
    @Override
    public final void run() {
        GL2JNIActivity.frameLayout.setLayoutParams(new FrameLayout.LayoutParams(GL2JNIActivity.screenWidth, GL2JNIActivity.screenHeight - 20));
    }
}
