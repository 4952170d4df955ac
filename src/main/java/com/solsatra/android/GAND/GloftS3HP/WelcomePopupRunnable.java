package com.solsatra.android.GAND.GloftS3HP;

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
            // Does nothing without an instance; any exception is dropped silently.
            if (GL2JNIActivity.instance != null) {
                final RelativeLayout relativeLayout = new RelativeLayout(GL2JNIActivity.instance);
                // Each run adds another full-size (-1, match-parent) layer; colour 0 makes it
                // transparent.
                GL2JNIActivity.instance.addContentView(relativeLayout, new RelativeLayout.LayoutParams(-1, -1));
                relativeLayout.setBackgroundColor(0);
                GLLiveActivity.popupWelcomeUser(GL2JNIActivity.instance, relativeLayout);
            }
        } catch (Exception ex) {
        }
    }
}
