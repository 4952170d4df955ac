package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The platform's GL surface view driven through the game's own chooser, factory and callback
 * types.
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
		a(new EglContextFactory(this));
	}

	public final void a(boolean useDepthBuffer) {
		a(new ComponentSizeChooserImpl(this, useDepthBuffer));
	}

	public final void a(GlConfigChooser chooser) {
		setEGLConfigChooser(chooser::chooseConfig);
	}

	public final void a(EglContextFactory2 factory) {
		setEGLContextFactory(new EGLContextFactory() {
			@Override
			public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
				return factory.createContext(egl, display, config);
			}

			@Override
			public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
				factory.destroyContext(egl, display, context);
			}
		});
	}

	public final void a(WindowSurfaceFactory factory) {
		setEGLWindowSurfaceFactory(new EGLWindowSurfaceFactory() {
			@Override
			public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
				return factory.createSurface(egl, display, config, nativeWindow);
			}

			@Override
			public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
				factory.destroySurface(egl, display, surface);
			}
		});
	}

	public final void a(GameViewCallback callback) {
		setRenderer(new Renderer() {
			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				callback.onDestroy();
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				callback.onSizeChanged(width, height);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				callback.onReady();
			}
		});
	}

	/** Pauses the view. */
	public final void a() {
		onPause();
		pauseReady = true;
	}

	/** Resumes the view, unless the activity has not resumed yet. */
	public final void b() {
		if (resumeAllowed) {
			pauseReady = false;
			onResume();
		}
	}

	public final void pauseView() {
		a();
	}

	public final void resumeView() {
		resumeAllowed = true;
		b();
	}
}
