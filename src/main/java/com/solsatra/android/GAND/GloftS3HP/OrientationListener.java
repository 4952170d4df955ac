package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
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
        final int reverseLandscape = 8;
        // With a view and auto orientation on, 6 is requested only if it is not already set, and
        // the one-shot update below is re-armed.
        if (this.activity.glView != null && GL2JNIActivity.autoOrientation) {
            this.needsUpdate = true;
            if (6 != this.activity.lastOrientation) {
                this.activity.setRequestedOrientation(6);
                this.activity.lastOrientation = 6;
            }
        }
        else if (this.needsUpdate) {
            this.needsUpdate = false;
            int orientation;
            // Reduces to: under 45 or 225 and above give 0, 45 to 224 give 8; e.g. 90 gives 8, 300
            // gives 0.
            if ((degrees < 45 || degrees >= 135) && ((degrees >= 225 && degrees < 315) || degrees < 135 || degrees >= 225)) {
                orientation = 0;
            }
            else {
                orientation = reverseLandscape;
            }
            this.activity.setRequestedOrientation(orientation);
            this.activity.lastOrientation = orientation;
        }
        GL2JNIActivity.pendingState = degrees;
    }
}
