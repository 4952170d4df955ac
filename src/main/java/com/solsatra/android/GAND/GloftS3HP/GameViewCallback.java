package com.solsatra.android.GAND.GloftS3HP;

/**
 * Callbacks for a game view: ready, size change with width and height, and destroy.
 */
public interface GameViewCallback {
    void onReady();

    void onSizeChanged(final int width, final int height);

    void onDestroy();
}
