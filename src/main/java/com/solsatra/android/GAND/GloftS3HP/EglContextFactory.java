/*
 * Creates contexts that share with no other context, reading the client version from the surface
 * on every call. destroyContext logs the display and context, then throws RuntimeException, when
 * eglDestroyContext reports failure.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.opengl.EGL14;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates EGL contexts for the client version requested by the surface.
 * A version of 0 creates the context without attributes.
 */
final class EglContextFactory implements GLSurfaceView.EGLContextFactory {
	private GLSurfaceView mSurface;

    EglContextFactory(GLSurfaceView view) {
    	this.mSurface = view;
	}

    @Override
    public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
    	// Because the field is read here, a changed version affects only contexts created later.
    	// For example, version 2 gives {EGL_CONTEXT_CLIENT_VERSION, 2, EGL_NONE}.
    	int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, this.mSurface.eglContextClientVersion,
    			EGL10.EGL_NONE};

    	return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT,  this.mSurface.eglContextClientVersion == 0 ? null : attrib_list);
    }

    @Override
    public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        if (!egl.eglDestroyContext(display, context)) {
        	Log.e("GLF", "DefaultContextFactory display:" + display + " context: " + context);
            throw new RuntimeException("eglDestroyContext failed: ");
        }
    }
}
