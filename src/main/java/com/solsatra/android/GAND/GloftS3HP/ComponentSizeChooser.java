/*
 * Picks an EGL config by checking each candidate's attributes in the order the configs arrive, so
 * the first match wins. Depth and stencil only need to be at least the asked size. Colour and
 * alpha must be exactly the asked size. The same six sizes are also handed to the base chooser as
 * an attribute list.
 */
package com.solsatra.android.GAND.GloftS3HP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses the first config whose depth and stencil reach the sizes asked and whose colour and
 * alpha sizes equal them.
 */
class ComponentSizeChooser extends EglConfigChooser {
	private int[] value = new int[1];
	private int redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize;

	ComponentSizeChooser(GLSurfaceView view, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
		// The list pairs each attribute with its asked size and ends with EGL_NONE, as EGL
		// attribute lists must.
		super(view, new int[] { EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize, EGL10.EGL_ALPHA_SIZE, alphaSize,
				EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize, EGL10.EGL_NONE });
		this.redSize = redSize;
		this.greenSize = greenSize;
		this.blueSize = blueSize;
		this.alphaSize = alphaSize;
		this.depthSize = depthSize;
		this.stencilSize = stencilSize;
	}

	@Override
	EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
		for (EGLConfig config : configs) {
			// For example, asking 5/6/5/0 with depth 16 accepts a 5/6/5/0 config with depth 24,
			// but rejects an 8/8/8/8 one because red must equal 5. No match returns null.
			if (attrib(egl, display, config, EGL10.EGL_DEPTH_SIZE) >= depthSize && attrib(egl, display, config, EGL10.EGL_STENCIL_SIZE) >= stencilSize
					&& attrib(egl, display, config, EGL10.EGL_RED_SIZE) == redSize && attrib(egl, display, config, EGL10.EGL_GREEN_SIZE) == greenSize
					&& attrib(egl, display, config, EGL10.EGL_BLUE_SIZE) == blueSize && attrib(egl, display, config, EGL10.EGL_ALPHA_SIZE) == alphaSize) {
				return config;
			}
		}
		return null;
	}

	private int attrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
		// A failed query reads as 0, so such a config can only pass for attributes asked at size
		// 0.
		return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
	}
}
