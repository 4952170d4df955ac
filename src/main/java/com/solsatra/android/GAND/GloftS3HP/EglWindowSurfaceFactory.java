/*
 * Wraps window-surface creation in EGL error checks before and after the call. It mirrors each
 * created or destroyed surface into the view's eglSurface field and, when the view has a surfaces
 * array, into its first slot.
 */
package com.solsatra.android.GAND.GloftS3HP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Creates and destroys window surfaces, keeping the view's
 * reference to the current surface up to date.
 */
final class EglWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
    EglWindowSurfaceFactory(GL2JNIView view) {
		this.mSurface = view;
	}

    private GL2JNIView mSurface;

	@Override
	public final EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config,
            Object nativeWindow) {
        GL2JNIView.checkEglError("Before create window", egl);
        EGLSurface result = egl.eglCreateWindowSurface(display, config, nativeWindow, null);

        GL2JNIView.checkEglError("After create window", egl);

        // The view's fields get exactly the value returned to the caller, so they refer to the
        // same surface.
        this.mSurface.eglSurface = result;
        if (this.mSurface.surfaces != null) {
        	this.mSurface.surfaces[0] = result;
        }
        
        return result;
    }

    @Override
    public final void destroySurface(EGL10 egl, EGLDisplay display,
            EGLSurface surface) {
        // The view's references are cleared whatever eglDestroySurface returns.
        egl.eglDestroySurface(display, surface);

        this.mSurface.eglSurface = null;
        if (this.mSurface.surfaces != null) {
        	this.mSurface.surfaces[0] = null;
        }
    }
}
