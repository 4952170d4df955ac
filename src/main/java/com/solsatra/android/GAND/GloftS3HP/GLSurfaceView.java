package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;

import javax.microedition.khronos.egl.EGLSurface;

/**
 * The platform's GL surface view with the game's pause and resume handshake, its own context
 * factory and its RGB 565 config chooser.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {
	/** Set once the view has paused; cleared when it resumes. */
	public static boolean pauseReady = false;
	/** Cleared by the activity's onPause; a resume before resumeView() leaves the view paused. */
	public static boolean resumeAllowed = true;

	int eglContextClientVersion;
	EGLSurface eglSurface;

	public GLSurfaceView(Context context) {
		super(context);
		setEGLContextFactory(new EglContextFactory(this));
	}

	@Override
	public void setEGLConfigChooser(boolean useDepthBuffer) {
		setEGLConfigChooser(new ComponentSizeChooserImpl(this, useDepthBuffer));
	}

	/** Pauses the view. */
	public final void pauseView() {
		onPause();
		pauseReady = true;
	}

	/** Resumes the view, unless the activity has not resumed yet. */
	public final void resumeIfAllowed() {
		if (resumeAllowed) {
			pauseReady = false;
			onResume();
		}
	}

	public final void resumeView() {
		resumeAllowed = true;
		resumeIfAllowed();
	}
}
