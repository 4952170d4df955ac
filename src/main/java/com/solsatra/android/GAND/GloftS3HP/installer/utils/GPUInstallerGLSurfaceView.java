/*
 * Sets up a GL surface whose renderer captures the device's GL strings, and exposes those strings
 * through static getters. The getters return whatever the renderer last stored, so they give empty
 * strings until a surface has been created.
 */
package com.solsatra.android.GAND.GloftS3HP.installer.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GPUInstallerGLSurfaceView extends GLSurfaceView
{
    public GPUInstallerGLSurfaceView(Context context)
    {
        super(context);

        setEGLContextFactory(new ContextFactoryInstaller());
        setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 0, 0));
        
        setRenderer(new GPUInstallerRenderer());
    }
    
    public static String getGPU()
    {
    	return GPUInstallerRenderer.gpu;
    }
    
    public static String getGL_VENDOR()
    {
    	return GPUInstallerRenderer.glVendor;
    }
    
    public static String getGL_VERSION()
    {
		return GPUInstallerRenderer.glVersion;
	}
    
    public static String getGL_EXTENSIONS()
    {
    	return GPUInstallerRenderer.glExtensions;
	}
}
