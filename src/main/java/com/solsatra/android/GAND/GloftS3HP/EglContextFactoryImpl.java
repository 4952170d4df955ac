package com.solsatra.android.GAND.GloftS3HP;

import android.opengl.EGL14;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL context factory that creates the main OpenGL ES 2.0 context and a number of
 * "extra" contexts that share it, each bound to its own pbuffer surface.
 */
final class EglContextFactoryImpl implements GLSurfaceView.EGLContextFactory {
	private GL2JNIView view;

	EglContextFactoryImpl(GL2JNIView v) {
		this.view = v;
	}

	/**
	 * Create and return a main context and N "extra" contexts, where N is the
	 * number returned by <code>GL2JNILib.getNumExtraContext()</code>.  If fewer
	 * extra contexts can be created, the native side is told the actual count.
	 */
	@Override
	public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eConfig) {
		Log.w(GL2JNIView.TAG, "creating OpenGL ES 2.0 context(s)");
		GL2JNIView.checkEglError("Before eglCreateContext", egl);

		// Request an OpenGL ES 2.0 context.
		int[] attribList = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
		// The main context is created without a share context. Every extra context made later
		// shares this one.
		EGLContext context = egl.eglCreateContext(display, eConfig, EGL10.EGL_NO_CONTEXT, attribList);
		view.display = display;
		view.egl = egl;

		int numExtraContexts = GL2JNILib.getNumExtraContext();
		if (GL2JNIView.checkEglError("After eglCreateContext", egl) && context != null) {
			// Slot 0 holds the main context and main surface, and slots 1..N hold the extras. The
			// arrays are trimmed afterwards if fewer extras succeed.
			view.contexts = new EGLContext[numExtraContexts + 1];
			view.surfaces = new EGLSurface[numExtraContexts + 1];
			view.contexts[0] = context;
			view.surfaces[0] = view.eglSurface;

			int[] value = new int[1];
			// Attributes with value 0 are filled in from the main config; the
			// surface type entry (pbuffer bit) ends that part of the list.
			int[] dummySurfAttrList = new int[] {
					EGL10.EGL_ALPHA_SIZE, 0,
					EGL10.EGL_RED_SIZE, 0,
					EGL10.EGL_GREEN_SIZE, 0,
					EGL10.EGL_BLUE_SIZE, 0,
					EGL10.EGL_DEPTH_SIZE, 0,
					EGL10.EGL_STENCIL_SIZE, 0,
					EGL10.EGL_RENDERABLE_TYPE, 0,
					EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
					EGL10.EGL_NONE
			};

			int i;
			// Fills each zero value from the main config and stops at the first non-zero value,
			// which is the pbuffer bit at index 15. The last two filled values may themselves be
			// 0, which is harmless because i has already moved on.
			for (i = 1; dummySurfAttrList[i] == 0; i += 2) {
				egl.eglGetConfigAttrib(display, eConfig, dummySurfAttrList[i - 1], value);
				dummySurfAttrList[i] = value[0];
			}

			// With a null array this call only counts the matching configs into value[0].
			egl.eglChooseConfig(display, dummySurfAttrList, null, 0, value);
			EGLConfig config;
			if (GL2JNIView.checkEglError("After count config for extra", egl) && value[0] > 0) {
				EGLConfig[] configs = new EGLConfig[value[0]];
				egl.eglChooseConfig(display, dummySurfAttrList, configs, configs.length, value);
				if (!GL2JNIView.checkEglError("After choose config for extra", egl)) {
					throw new RuntimeException("something is terribly wrong");
				}

				if (value[0] != configs.length) {
					throw new RuntimeException("something is terribly wrong");
				}

				// Pick a config whose sizes equal the main config's and whose
				// renderable type overlaps with it.
				i -= 2;
				config = null;
				// i is now 13, the renderable-type value. Values at indices 1..11 must match
				// exactly, while index 13 only needs a shared bit.
				for (EGLConfig item : configs) {
					boolean matches = true;
					for (int idx = 1; idx < i; idx += 2) {
						egl.eglGetConfigAttrib(display, item, dummySurfAttrList[idx - 1], value);
						if (value[0] != dummySurfAttrList[idx]) {
							matches = false;
							break;
						}
					}

					if (matches) {
						egl.eglGetConfigAttrib(display, item, dummySurfAttrList[i - 1], value);
						if ((dummySurfAttrList[i] & value[0]) != 0) {
							config = item;
							break;
						}
					}
				}

				if (config == null) {
					numExtraContexts = 0;
				}
			} else {
				numExtraContexts = 0;
				config = null;
			}

			int cnt = 0;
			// Each pass either adds a success or lowers the target, so there are at most N
			// attempts. Successes fill slots 1..cnt in order.
			while (cnt < numExtraContexts) {
				EGLSurface surf = egl.eglCreatePbufferSurface(display, config, GL2JNIView.pbufferAttribs);
				EGLContext extraContext = null;
				boolean failed = true;
				if (GL2JNIView.checkEglError("After eglCreatePbufferSurface for extra " + cnt, egl) && surf != null
						&& surf != EGL10.EGL_NO_SURFACE) {
					// The pbuffer uses the matched config, but the context uses the main config
					// and shares the main context.
					extraContext = egl.eglCreateContext(display, eConfig, context, attribList);
					if (GL2JNIView.checkEglError("After eglCreateContext extra " + cnt, egl) && extraContext != null
							&& extraContext != EGL10.EGL_NO_CONTEXT) {
						// Making the pair current proves it works. The last extra stays current
						// until the release below.
						boolean current = view.egl.eglMakeCurrent(view.display, surf, surf, extraContext);
						if (GL2JNIView.checkEglError("After try eglMakeCurrent for extra " + cnt, egl) && current) {
							cnt++;
							view.contexts[cnt] = extraContext;
							view.surfaces[cnt] = surf;
							failed = false;
						}
					}
				}

				// Give up on this extra context and expect one fewer.
				if (failed) {
					if (surf != null) {
						egl.eglDestroySurface(display, surf);
					}

					if (extraContext != null) {
						egl.eglDestroyContext(display, extraContext);
					}

					numExtraContexts--;
				}
			}

			// For example, 3 requested with 1 created gives arrays of length 2, and the native
			// side is told 1.
			if (numExtraContexts != view.contexts.length - 1) {
				int size = numExtraContexts + 1;
				EGLContext[] contexts = new EGLContext[size];
				EGLSurface[] surfaces = new EGLSurface[size];
				System.arraycopy(view.contexts, 0, contexts, 0, size);
				System.arraycopy(view.surfaces, 0, surfaces, 0, size);
				view.contexts = contexts;
				view.surfaces = surfaces;
				GL2JNILib.setNumExtraContext(numExtraContexts);
			}

			// Leaves this thread with no current context or surface.
			view.egl.eglMakeCurrent(view.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		}

		Log.w(GL2JNIView.TAG, String.format("created 1 main OpenGL ES 2.0 context and %d extra OpenGL ES 2.0 context(s)", numExtraContexts));
		return context;
	}

	/**
	 * Destroy main and extra contexts.
	 */
	@Override
	public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		// The native side is told before any context is destroyed.
		GL2JNILib.stateChanged(false);

		// Starts at 1 because slot 0's surface is the main surface. The main context is destroyed
		// through the parameter.
		for (int i = 1;  i < view.contexts.length; i++) {
			Log.w(GL2JNIView.TAG, String.format("destroying extra OpenGL ES 2.0 context number %d / %d", i, view.contexts.length - 1));
			egl.eglDestroyContext(display, view.contexts[i]);
			egl.eglDestroySurface(display, view.surfaces[i]);
		}

		Log.w(GL2JNIView.TAG, "destroying main OpenGL ES 2.0 context");
		egl.eglDestroyContext(display, context);
		view.contexts = null;
		view.surfaces = null;
		view.display = null;
		view.egl = null;
		Log.w(GL2JNIView.TAG, "Done destroying contexts");
	}
}
