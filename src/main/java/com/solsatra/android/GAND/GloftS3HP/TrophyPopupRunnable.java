/*
 * When run, shows a popup for the stored trophy id inside a new transparent full-size layer added
 * to the static activity instance, passing a TrophyNotifyListener for results. With no instance it
 * only logs, and any exception is swallowed.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.graphics.Color;
import android.util.Log;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftS3HP.GLiveHTML.GLLiveActivity;

final class TrophyPopupRunnable implements Runnable {
    private int trophyId;
    private GL2JNIActivity activity;

    TrophyPopupRunnable(final GL2JNIActivity activity, final int id) {
        this.activity = activity;
        trophyId = id;
    }

    @Override
    public final void run() {
        try {
            if (GL2JNIActivity.instance != null) {
                final RelativeLayout relativeLayout = new RelativeLayout(GL2JNIActivity.instance);
                // Each call adds a new match-parent layer over the current content, and the popup
                // is hosted in it.
                GL2JNIActivity.instance.addContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                // The listener is built from the activity given to the constructor, while the
                // layer and popup use the static instance, which need not be the same object.
                GLLiveActivity.popupTrophy(GL2JNIActivity.instance, relativeLayout, trophyId, new TrophyNotifyListener(activity));
                return;
            }
            Log.i("GAME", "m_sInstance = null");
        } catch (Exception ex) {
        }
    }
}
