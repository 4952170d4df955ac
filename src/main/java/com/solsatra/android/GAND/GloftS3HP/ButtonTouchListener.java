package com.solsatra.android.GAND.GloftS3HP;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/*
 * Touch listener that darkens an image button while it is pressed and finishes
 * the activity when the touch is released over the button.
 */
final class ButtonTouchListener implements View.OnTouchListener {
    private IGPFreemiumActivity activity;

    ButtonTouchListener(IGPFreemiumActivity a) {
        this.activity = a;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        // Coordinates are relative to the view, and a touch exactly on an edge counts as inside.
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            // Alpha 100 of 255 black with SRC_ATOP tints only the button's opaque pixels.
            case MotionEvent.ACTION_DOWN:
                // Darken the button while it is pressed.
                ((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                // Returning true on down is what lets this listener receive move and up events.
                return true;

            // Releasing outside the bounds only clears the tint, so the activity stays open.
            case MotionEvent.ACTION_UP:
                // If the touch was released over the button, finish safely;
                // otherwise remove the filter.
                if (!(x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight())) {
                    // User is tapping the view.
                    activity.finishSafely();
                } else {
                    ((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                }
                return true;

            // Re-tints or clears on every move, so sliding back inside darkens the button again.
            case MotionEvent.ACTION_MOVE:
                // Check if the user is still tapping the view.
                if (!(x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight())) {
                    ((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                } else {
                    ((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
                }
                return true;
        }

        // Return false...did nothing.
        return false;
    }
}
