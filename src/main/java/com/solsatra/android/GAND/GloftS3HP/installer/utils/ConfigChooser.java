/*
 * Picks the EGL config for a GLSurfaceView with two eglChooseConfig calls. The first passes no
 * array and only counts the configs that meet the requested sizes and have the ES 2.0 renderable
 * bit. The second fills an array of that length. EGL treats colour sizes as minimums, so the loop
 * then looks for an exact red, green, blue and alpha match before it falls back to the first
 * config.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses an OpenGL ES 2.0 config with at least the given sizes. A config whose colour sizes
 * match exactly is preferred; otherwise the first one EGL offers is taken.
 */
class ConfigChooser implements GLSurfaceView.EGLConfigChooser
{
    private final int redSize;
    private final int greenSize;
    private final int blueSize;
    private final int alphaSize;
    private final int depthSize;
    private final int stencilSize;
    /**
     * Scratch output that eglGetConfigAttrib writes into, reused for every attribute query.
     */
    private final int[] value = new int[1];

    public ConfigChooser(int r, int g, int b, int a, int depth, int stencil)
    {
        redSize = r;
        greenSize = g;
        blueSize = b;
        alphaSize = a;
        depthSize = depth;
        stencilSize = stencil;
    }

    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
    {
        int[] configSpec = { EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, configSpec, null, 0, numConfigs);
        // Zero matches ends the choice with an exception, since there is no config to fall back
        // on.
        if (numConfigs[0] <= 0) {
            throw new IllegalArgumentException("No OpenGL ES 2.0 config matches");
        }
        EGLConfig[] configs = new EGLConfig[numConfigs[0]];
        egl.eglChooseConfig(display, configSpec, configs, configs.length, numConfigs);
        for (int i = 0; i < numConfigs[0]; ++i) {
            if (getConfigAttrib(egl, display, configs[i], EGL10.EGL_RED_SIZE) == redSize
                    && getConfigAttrib(egl, display, configs[i], EGL10.EGL_GREEN_SIZE) == greenSize
                    && getConfigAttrib(egl, display, configs[i], EGL10.EGL_BLUE_SIZE) == blueSize
                    && getConfigAttrib(egl, display, configs[i], EGL10.EGL_ALPHA_SIZE) == alphaSize) {
                return configs[i];
            }
        }
        return configs[0];
    }

    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute)
    {
        // A failed query reads as 0, so that config can match only where the requested size is 0.
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
    }
}
