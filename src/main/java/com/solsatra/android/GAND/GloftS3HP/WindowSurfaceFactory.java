package com.solsatra.android.GAND.GloftS3HP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Pluggable creation and release of EGL surfaces. A surface from createSurface is handed back to
 * destroySurface with the same EGL and display.
 */
public interface WindowSurfaceFactory
{
    public abstract EGLSurface createSurface(EGL10 egl10,EGLDisplay egldisplay,EGLConfig eglconfig,Object obj);
    public abstract void destroySurface(EGL10 egl10,EGLDisplay egldisplay,EGLSurface eglsurface);
}
