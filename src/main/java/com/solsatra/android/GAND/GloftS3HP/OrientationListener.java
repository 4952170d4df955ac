package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener
{
    private GL2JNIActivity activity;
    private boolean needsUpdate;
    
    OrientationListener(final GL2JNIActivity activity, final Context context) {
        super(context);
        this.needsUpdate = true;
        this.activity = activity;
        this.enable();
    }
    
    @Override
    public final void onOrientationChanged(final int degrees) {
        // With a view and auto orientation on, sensor landscape is requested only if it is not
        // already set, and the one-shot update below is re-armed.
        if (this.activity.glView != null && GL2JNIActivity.autoOrientation) {
            this.needsUpdate = true;
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE != this.activity.lastOrientation) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                this.activity.lastOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            }
        }
        else if (this.needsUpdate) {
            this.needsUpdate = false;
            int orientation;
            // Reduces to: under 45 or 225 and above give landscape, 45 to 224 give reverse
            // landscape; e.g. 90 gives reverse landscape, 300 gives landscape.
            if ((degrees < 45 || degrees >= 135) && ((degrees >= 225 && degrees < 315) || degrees < 135 || degrees >= 225)) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            this.activity.setRequestedOrientation(orientation);
            this.activity.lastOrientation = orientation;
        }
        GL2JNIActivity.pendingState = degrees;
    }
}
