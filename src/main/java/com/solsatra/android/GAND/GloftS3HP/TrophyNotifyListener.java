/*
 * Implements the trophy notification interface with empty success and failure callbacks, so
 * notification results cause no action; the constructor only stores the given activity.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.app.Activity;

import com.solsatra.android.GAND.GloftS3HP.GLiveHTML.GLLiveActivity;

public final class TrophyNotifyListener implements GLLiveActivity.NotifyTrophyInterface
{
    private GL2JNIActivity activity;
    
    public TrophyNotifyListener(final GL2JNIActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onTrophyNotifyFailed(final Activity activity, final int trophyId, final String message) {
    }
    
    @Override
    public final void onTrophyNotifySuccess(final Activity activity, final int trophyId) {
    }
}
