/*
 * Keeps the renderer name, vendor, version and extension list in public static fields that start
 * empty and are overwritten whenever a surface is created; drawing and resizing do nothing.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// Renderer that only records the GL strings of the device once the surface is created.
class GPUInstallerRenderer implements GLSurfaceView.Renderer
{
	public static String	gpu      = "";
	public static String	glVendor = "";
	public static String	glVersion = "";
	public static String	glExtensions = "";

	public GPUInstallerRenderer()
	{
	}

	public void onDrawFrame(GL10 gl)
	{
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	    // glGetString needs a current GL context, which exists during this callback.
	    gpu = gl.glGetString(GL10.GL_RENDERER);
	    glVendor = gl.glGetString(GL10.GL_VENDOR);
	    glVersion = gl.glGetString(GL10.GL_VERSION);
	    glExtensions = gl.glGetString(GL10.GL_EXTENSIONS);
	    
	}
}
