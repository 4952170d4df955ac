package com.solsatra.android.GAND.GloftS3HP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Implementations choose one EGL configuration for the given display.
 */
public interface GlConfigChooser {
	EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
