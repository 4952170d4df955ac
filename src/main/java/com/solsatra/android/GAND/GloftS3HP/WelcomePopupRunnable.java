/*
 * Shows the welcome-user popup in a new transparent RelativeLayout added over the static activity
 * instance's content. When no instance exists nothing happens, and any exception from these steps
 * is swallowed.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftS3HP.GLiveHTML.GLLiveActivity;

final class WelcomePopupRunnable implements Runnable {
    private GL2JNIActivity activity;

    WelcomePopupRunnable(final GL2JNIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (GL2JNIActivity.instance != null) {
                final RelativeLayout relativeLayout = new RelativeLayout(GL2JNIActivity.instance);
                // Each run adds another full-size, transparent layer.
                GL2JNIActivity.instance.addContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                // The layer stays in the content after run returns, since nothing here removes it.
                GLLiveActivity.popupWelcomeUser(GL2JNIActivity.instance, relativeLayout);
            }
        } catch (Exception ex) {
        }
    }
}
