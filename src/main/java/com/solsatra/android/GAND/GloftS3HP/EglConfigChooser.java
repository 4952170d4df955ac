/*
 * Asks EGL for the configs that match a spec, widened for OpenGL ES 2 when the surface uses client
 * version 2, and hands the matches to a subclass to pick one. chooseConfig first queries only the
 * count, then allocates that many slots and queries again. A failed query, an empty match or a
 * null choice each throw IllegalArgumentException.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an EGL config from the ones matching the given spec.
 */
abstract class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * withGles2Attribs reads mSurface, so this assignment must come first, or that call would
     * dereference a null field.
     */
    public EglConfigChooser(GLSurfaceView view, int[] configSpec) {
    	this.mSurface = view;
        this.mConfigSpec = this.withGles2Attribs(configSpec);
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

        int[] num_config = new int[1];
        if (!egl.eglChooseConfig(display, this.mConfigSpec, null, 0,
                num_config)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }

        int numConfigs = num_config[0];

        if (numConfigs <= 0) {
            throw new IllegalArgumentException(
                    "No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (!egl.eglChooseConfig(display, this.mConfigSpec, configs, numConfigs,
                num_config)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        // The subclass receives exactly the configs from the second query, and a null return from
        // it becomes an exception here.
        EGLConfig config = this.chooseConfig(egl, display, configs);
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return config;
    }

    abstract EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs);
    private GLSurfaceView mSurface;
    private int[] mConfigSpec;

    private int[] withGles2Attribs(int[] pSpec) {
    	// For GLES2 the spec also asks for configs renderable with OpenGL ES 2,
    	// replacing the closing EGL_NONE.
        if (this.mSurface.eglContextClientVersion == 2) {
    		// The spec must end with EGL_NONE and hold at least one element, because an empty
    		// array makes arraycopy throw. For example, {RED, 8, NONE} (length 3) becomes {RED, 8,
    		// RENDERABLE_TYPE, ES2_BIT, NONE} (length 5).
    		int len = pSpec.length;
    		int[] extended = new int[len+2];
    		System.arraycopy(pSpec, 0, extended, 0, len-1);
    		extended[len-1] = EGL14.EGL_RENDERABLE_TYPE;
    		extended[len] = EGL14.EGL_OPENGL_ES2_BIT; // this value equals 4 ( or 0x00000004 )
    		extended[len+1] = EGL14.EGL_NONE;
    		pSpec = extended;
    	}
    	return pSpec;
    }
}
