/*
 * Creates and destroys the EGL context for a GLSurfaceView. The attribute list asks for client
 * version 2 so that ES 2.0 calls work in the context.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

// Creates the OpenGL ES 2.0 context in which GPUInstallerRenderer reads the GL strings.
class ContextFactoryInstaller implements GLSurfaceView.EGLContextFactory
{
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
    {
        int[] attribList = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
        // EGL_NO_CONTEXT means the new context shares its objects with no other context.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribList);
    }

    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
    {
        egl.eglDestroyContext(display, context);
    }
}
