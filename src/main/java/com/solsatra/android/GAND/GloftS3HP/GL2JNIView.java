/*
 * Hosts the game's GL surface: it wires up EGL factories, a config chooser and a renderer, and
 * forwards touch and window-focus events to GL2JNIActivity and GL2JNILib. ConfigChooser first
 * calls GL2JNILib.initGL() and getViewSettings(), then reads colour, depth, stencil and coverage
 * settings from GL2JNILib's static fields. It asks EGL for candidate configs and picks one, trying
 * a 24-bit depth buffer before 16 bits. Renderer forwards frame, resize and creation callbacks to
 * GL2JNILib and clears the static rendering flag while each step runs. setCurrentContext works on
 * the shared egl, display, contexts and surfaces fields, and checkEglError drains EGL errors for
 * every path.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.StringTokenizer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Surface view that forwards touch and focus events to the native game and selects the EGL configuration it renders with.
 */
class GL2JNIView extends GLSurfaceView {
	/**
	 * Only when eglErrorCount is zero on entry does this read errors: it logs each one until
	 * EGL_SUCCESS, returns false if any were found and true if there were none, then resets the
	 * count. After more than 100 errors in one call it returns true with the count still above
	 * zero. The next call then resets the count and returns true without reading any errors.
	 */
	static boolean checkEglError(String prompt, EGL10 egl) {
		if (eglErrorCount == 0) {
			boolean backtrace = true;
			int error;
			while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
				Log.e(TAG, String.format("%s: EGL error: 0x%x", prompt, error));
				++eglErrorCount;
				if (eglErrorCount > 100) {
					Log.e(TAG, "eglGetError() bug detected! Further calls will be ignored (forced success)");
					return true; // force success!
				}
				backtrace = false;
			}
			eglErrorCount = 0;
			return backtrace;
		}
		eglErrorCount = 0;
		return true;
	}

	/**
	 * A negative id unbinds the display's current context and surfaces, with no error check.
	 * Otherwise surfaces[id] is used as both draw and read surface with contexts[id], so both
	 * arrays must already hold that index. Any exception, such as a null array or an index out of
	 * range, is logged and gives false.
	 */
	public final boolean setCurrentContext(int contextId) {
		try {
			boolean b;
			if (contextId < 0) {
				b = egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			} else {
				b = egl.eglMakeCurrent(display, surfaces[contextId], surfaces[contextId], contexts[contextId]);
				checkEglError("setCurrentContext(" + contextId + ")", egl);
				if (!b)
					Log.e(TAG, "setCurrentContext(" + contextId + ") failed");
			}

			return b;
		} catch (Exception exception) {
			Log.e(TAG, "exception caught in setCurrentContext:");
			Log.e(TAG, Log.getStackTraceString(exception));
		}

		return false;

	}

	public GL2JNIView(Context context, boolean translucent) {
		super(context);

		// setupRenderer installs ConfigChooser after this call, so this boolean chooser is not the
		// one used by the selection logic below.
		setEGLConfigChooser(true);

		setupRenderer(translucent);
	}

	/**
	 * The translucent pixel format is set on the holder before the factories, chooser and renderer
	 * are attached. Both factories receive this view.
	 */
	private void setupRenderer(boolean translucent) {
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}

		setEGLContextFactory(new EglContextFactoryImpl(this));
		setEGLWindowSurfaceFactory(new EglWindowSurfaceFactory(this));
		setEGLConfigChooser(new ConfigChooser());
		setRenderer(new Renderer());
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		{
			// Worked example: for an action of 0x0105, touch_action is 5 (ACTION_POINTER_DOWN) and
			// pidx is 1, the index of the finger that went down.
			int action = evt.getAction();
			int touch_action = action & MotionEvent.ACTION_MASK;
			int pcount = evt.getPointerCount();
			int pidx = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pid = 0;

			// This branch compares the raw action, pointer bits included, with ACTION_DOWN, ACTION_UP
			// and ACTION_MOVE. So only DOWN, UP and MOVE match those tests, and pointer changes go
			// through touch_action.
			// The third argument is 1 for down, 0 for up and 2 for move.
			if (GL2JNIActivity.IsUsingGamepad() == 1 && InputDevice.SOURCE_TOUCHPAD == evt.getSource()) {
				// On the final up, every pointer still in the event gets an up event with its own
				// id. Exceptions from the native call are swallowed so that one failing pointer
				// does not stop the rest.
				if (action == MotionEvent.ACTION_UP) {
					for (int i = 0; i < pcount; i++) {
						pid = evt.getPointerId(i);
						try {
							GL2JNIActivity.nativeOnTouchpadEvent((int) (evt.getX(i)), (int) (evt.getY(i)), 0, pid);
						}

						catch (Exception e) {
						}
					}
				}

				// The first finger is always sent with index 0 and id 0.
				if (action == MotionEvent.ACTION_DOWN) {
					try {
						GL2JNIActivity.nativeOnTouchpadEvent((int) (evt.getX(0)), (int) (evt.getY(0)), 1, 0);
					} catch (Exception e) {
					}
				}

				// A secondary finger is reported using its own index and pointer id, both taken
				// from the action bits.
				if (touch_action == MotionEvent.ACTION_POINTER_DOWN) {
					try {
						GL2JNIActivity.nativeOnTouchpadEvent((int) (evt.getX(pidx)), (int) (evt.getY(pidx)), 1, evt.getPointerId(pidx));
					} catch (Exception e) {
					}
				}

				// A move reports every active pointer, because a single MotionEvent carries the
				// positions of all fingers.
				if (action == MotionEvent.ACTION_MOVE) {
					for (int i = 0; i < pcount; i++) {
						pid = evt.getPointerId(i);
						try {
							GL2JNIActivity.nativeOnTouchpadEvent((int) (evt.getX(i)), (int) (evt.getY(i)), 2, pid);
						} catch (Exception e) {
						}
					}

				}

				if (touch_action == MotionEvent.ACTION_POINTER_UP) {
					try {
						GL2JNIActivity.nativeOnTouchpadEvent((int) (evt.getX(pidx)), (int) (evt.getY(pidx)), 0, evt.getPointerId(pidx));
					} catch (Exception e) {
					}
				}
			} else {
				// This path is used for every other source, or when no gamepad is in use. Unlike
				// the touchpad path, exceptions from GL2JNILib.touchEvent are not caught here.
				if (action == MotionEvent.ACTION_MOVE) {

					for (int i = 0; i < pcount; i++) {
						int vPID = evt.getPointerId(i);
						int x = (int) evt.getX(i);
						int y = (int) evt.getY(i);

						GL2JNILib.touchEvent(2, x, y, vPID);
					}

				} else {
					// ACTION_DOWN and ACTION_POINTER_DOWN map to 1, ACTION_UP and
					// ACTION_POINTER_UP map to 0. Any other action, such as a cancel, returns true
					// without forwarding anything.
					boolean down;
					if (action == MotionEvent.ACTION_DOWN) {
						down = true;
					} else if (touch_action == MotionEvent.ACTION_POINTER_DOWN) {
						down = true;
					} else if (touch_action == MotionEvent.ACTION_POINTER_UP || touch_action == MotionEvent.ACTION_UP) {
						down = false;
					} else
						return true;

					// For a plain ACTION_DOWN or ACTION_UP the index bits are zero, so pidx is 0
					// and the first pointer is reported.
					int x = (int) evt.getX(pidx);
					int y = (int) evt.getY(pidx);
					int vPID = evt.getPointerId(pidx);
					GL2JNILib.touchEvent(down ? 1 : 0, x, y, vPID);
				}
			}
		}
		// Every event is consumed, whichever path handled it.
		return true;
	}

	private static final boolean DEBUG = false;

	/**
	 * Set to false at the start of each onDrawFrame and to true after GL2JNILib.step() returns.
	 */
	public static boolean rendering = false;

	static String TAG = "GL2JNIView";
	/**
	 * Counts errors read in one checkEglError pass. A value above zero makes the next call skip
	 * reading.
	 */
	private static int eglErrorCount = 0;

	EGL10 egl = null;
	EGLDisplay display = null;
	EGLSurface surface = null;

	/**
	 * Only updated when onWindowFocusChanged gets past its two early returns.
	 */
	static public boolean windowFocused = true;

	/**
	 * Parallel arrays indexed by the contextId passed to setCurrentContext.
	 */
	EGLContext contexts[] = null;
	EGLSurface surfaces[] = null;

	/**
	 * Two early returns each swallow one event without touching windowFocused or calling super: a
	 * focus loss while resumed is set (which clears resumed), and any event while needsKeyFix is
	 * set (which clears it). After that, viewPaused keeps pause and resume paired. A repeated loss
	 * or gain while already in that state does nothing, and nothing happens until gameInitialized
	 * is true.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.e(TAG, "GL2JIView::onWindowFocusChanged" + hasFocus);

		if (GL2JNIActivity.instance.resumed && !hasFocus) {
			GL2JNIActivity.instance.resumed = false;
			return;
		} else if (GL2JNIActivity.needsKeyFix) {
			GL2JNIActivity.needsKeyFix = false;
			return;
		}

		windowFocused = hasFocus;

		super.onWindowFocusChanged(hasFocus);

		if (GL2JNIActivity.instance.gameInitialized) {
			if (hasFocus && GL2JNIActivity.instance.viewPaused) {
				Log.e(TAG, "GL2JIView::onWindowFocusChanged " + "HUHUUHUUHUHUHUHUH");

				// focus is back, resume the paused view
				GL2JNIActivity.instance.viewPaused = false;

				GL2JNIActivity.instance.glView.resumeIfAllowed();
				GL2JNILib.resume();
			} else if (!hasFocus && !GL2JNIActivity.instance.viewPaused) {
				// focus lost, pause the view
				GL2JNIActivity.instance.viewPaused = true;

				GL2JNIActivity.instance.glView.pauseView();
				GL2JNILib.pause();
			}
		}
	}

	/**
	 * coverageBuffersAttr and coverageSamplesAttr are queried for each candidate in chooseConfig
	 * and listed in ATTRIBUTE_KEYS. coverageAttrG and coverageAttrH are placed as a key/value pair
	 * in configSpecWithCoverage.
	 */
	static int coverageBuffersAttr = 0x30E0;
	static int coverageSamplesAttr = 0x30E1;
	static int coverageAttrG = 0x30E2;
	static int coverageAttrH = 0x30E3;
	/**
	 * Put into both specs, so EGL only offers configs that can render OpenGL ES 2.
	 */
	static int renderableType = EGL14.EGL_OPENGL_ES2_BIT;
	static int[] pbufferAttribs = new int[] { EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE };

	private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

		/**
		 * EGL treats the colour sizes in a spec as minimums, so this asks for at least 4 bits per
		 * channel. The exact sizes are enforced later by the private chooseConfig.
		 */
		private static int[] configSpecWithCoverage = { EGL10.EGL_RED_SIZE, 0x04, EGL10.EGL_GREEN_SIZE, 0x04, EGL10.EGL_BLUE_SIZE, 0x04, EGL10.EGL_RENDERABLE_TYPE, renderableType,
				coverageAttrG, coverageAttrH, EGL10.EGL_NONE };

		private static int[] configSpec = { EGL10.EGL_RED_SIZE, 0x04, EGL10.EGL_GREEN_SIZE, 0x04, EGL10.EGL_BLUE_SIZE, 0x04, EGL10.EGL_RENDERABLE_TYPE, renderableType, EGL10.EGL_NONE };

		/** Stores EGL attribute data */
		private int[] attributeValue = new int[1];

		/** Get a config attribute value */
		private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
			// All calls share the single attributeValue buffer, so this is not meant for
			// concurrent use.
			return egl.eglGetConfigAttrib(display, config, attribute, attributeValue) ? attributeValue[0] : defaultValue;
		}

		/**
		 * Find a suitable EGLConfig
		 * 
		 * @param egl
		 *            the current instance of EGL
		 * @param display
		 *            the current display
		 * @param configs
		 *            the list of configurations available on the device
		 * @param used_coverage
		 *            whether the coverage attributes are taken into account
		 * @return the chosen configuration
		 */
		private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs, boolean used_coverage) {
			// done is never changed, so every failed attribute query defaults to 0. A config whose
			// depth query fails therefore only passes when depthSize is 0.
			boolean done = true;
			EGLConfig goodConfig = null;
			EGLConfig result = null;
			EGLConfig[] matching = new EGLConfig[configs.length];

			int j = 0;
			// Depth and stencil must be at least the requested sizes, while colour and alpha must
			// match exactly. With depthSize 24 and 565 colour, a config with 24 depth, 8 stencil
			// and R5 G6 B5 A0 passes, but an 8888 config does not. If nothing passes, null is
			// returned.
			for (int i = 0; i < configs.length; ++i) {
				EGLConfig config = configs[i];
				int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, done ? 0 : 1);
				int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, done ? 0 : 1);

				if ((d >= depthSize) && (s >= stencilSize)) {
					int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, done ? 0 : 1);
					int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, done ? 0 : 1);
					int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, done ? 0 : 1);
					int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, done ? 0 : 1);

					if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
						matching[j++] = config;
					}
				}
			}

			if (j > 0) {
				goodConfig = matching[0];
				int minDiff = Integer.MAX_VALUE;

				// The first config whose coverage product equals coverageTarget wins. If none
				// does, the closest positive product wins, and ties keep the earlier config. With
				// no positive product, matching[0] is kept. For example, with target 4 and products 2
				// and 8, the diffs are 2 and 4, so the product-2 config is chosen. Without
				// coverage, the product is 0, so target 0 picks the first match.
				for (int i = 0; i < j; ++i) {
					EGLConfig trialConfig = matching[i];
					int product = 0;

					if (used_coverage) {
						int coverageBuffers = getConfigAttrib(egl, display, trialConfig, coverageBuffersAttr, done ? 0 : 1);
						int coverageSamples = getConfigAttrib(egl, display, trialConfig, coverageSamplesAttr, done ? 0 : 1);

						// When used_coverage is false the product stays 0.
						product = coverageBuffers * coverageSamples;
					}

					if (coverageTarget == product) {
						result = trialConfig;
						break;
					}

					if ((product > 0) && (Math.abs(product - coverageTarget) < minDiff)) {
						minDiff = Math.abs(product - coverageTarget);
						goodConfig = trialConfig;
					}
				}

				if (result == null)
					result = goodConfig;
			}

			return result;
		}

		/** Required depth & stencil sizes. Default: zero */
		private int depthSize, stencilSize;

		/**
		 * Copied from GL2JNILib.coverageTarget before each selection.
		 */
		private int coverageTarget;

		/** Required colour component sizes. Default: zero */
		private int redSize, greenSize, blueSize, alphaSize;

		/** Configuration attributes to query from EGL and print in the log */
		private static final int ATTRIBUTE_KEYS[] = { EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_RED_SIZE, EGL10.EGL_DEPTH_SIZE,
				EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL, EGL10.EGL_MAX_PBUFFER_HEIGHT, EGL10.EGL_MAX_PBUFFER_PIXELS, EGL10.EGL_MAX_PBUFFER_WIDTH,
				EGL10.EGL_NATIVE_RENDERABLE, EGL10.EGL_NATIVE_VISUAL_ID, EGL10.EGL_NATIVE_VISUAL_TYPE, 0x3030, EGL10.EGL_SAMPLES, EGL10.EGL_SAMPLE_BUFFERS,
				EGL10.EGL_SURFACE_TYPE, EGL10.EGL_TRANSPARENT_TYPE, EGL10.EGL_TRANSPARENT_RED_VALUE, EGL10.EGL_TRANSPARENT_GREEN_VALUE, EGL10.EGL_TRANSPARENT_BLUE_VALUE, EGL14.EGL_BIND_TO_TEXTURE_RGB,
				EGL14.EGL_BIND_TO_TEXTURE_RGBA, EGL14.EGL_MIN_SWAP_INTERVAL, EGL14.EGL_MAX_SWAP_INTERVAL, EGL10.EGL_LUMINANCE_SIZE, EGL10.EGL_ALPHA_MASK_SIZE, EGL10.EGL_COLOR_BUFFER_TYPE,
				EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_CONFORMANT, coverageBuffersAttr, coverageSamplesAttr };

		/** Human-readable names for the elements of ATTRIBUTE_KEYS */
		private static final String ATTRIBUTE_NAMES[] = { "EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE", "EGL_GREEN_SIZE", "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE",
				"EGL_CONFIG_CAVEAT", "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT", "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH", "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID",
				"EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES", "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE",
				"EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE", "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA", "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL",
				"EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE", "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE", "EGL_CONFORMANT", "EGL_COVERAGE_BUFFERS_NV", "EGL_COVERAGE_SAMPLES_NV" };

		/** Logs EGL attribute data */
		private void logConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
			final int configsLen = configs.length;
			Log.w(GL2JNIView.TAG, String.format("%d configurations\n", configsLen));
			for (int i = 0; i < configsLen; ++i) {
				Log.w(GL2JNIView.TAG, String.format("Configuration %d:\n", i));
				final EGLConfig config = configs[i];
				final int[] value = new int[1];
				int keysLength = ATTRIBUTE_KEYS.length;
				for (int j = 0; j < keysLength; ++j) {
					final int key = ATTRIBUTE_KEYS[j];
					final String name = ATTRIBUTE_NAMES[j];
					if (egl.eglGetConfigAttrib(display, config, key, value)) {
						Log.w(GL2JNIView.TAG, String.format("  %s: %d\n", name, value[0]));
					} else {
						while (egl.eglGetError() != EGL10.EGL_SUCCESS);
					}
				}
			}
		}

		/**
		 * Same logging as logConfigs, but for a single config.
		 */
		private static void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
			int[] value = new int[1];
			for (int i = 0; i < ATTRIBUTE_KEYS.length; i++) {
				int key = ATTRIBUTE_KEYS[i];
				String name = ATTRIBUTE_NAMES[i];
				if (egl.eglGetConfigAttrib(display, config, key, value)) {
					Log.w(GL2JNIView.TAG, String.format("  %s: %d\n", name, value[0]));
				} else {
					while (egl.eglGetError() != EGL10.EGL_SUCCESS)
						;
				}
			}
		}

		@Override
		public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			// These native calls come before GL2JNILib's colorBits, depthBits, stencilBits,
			// coverageTarget and coverageEnabled are read below.
			GL2JNILib.initGL();
			GL2JNILib.getViewSettings();

			Log.w(GL2JNIView.TAG, "EGL Vendor" + egl.eglQueryString(display, EGL10.EGL_VENDOR));
			Log.w(GL2JNIView.TAG, "EGL Version: " + egl.eglQueryString(display, EGL10.EGL_VERSION));
			String extensions = egl.eglQueryString(display, EGL10.EGL_EXTENSIONS);
			Log.w(GL2JNIView.TAG, "EGL Extensions:");
			boolean has_coverage_extension = false;

			// The extension string is split on whitespace, and only an exact token match sets the
			// flag. The flag decides whether coverage attributes count in selection, while
			// coverageEnabled decides which spec is queried.
			StringTokenizer st = new StringTokenizer(extensions);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				Log.w(GL2JNIView.TAG, "\t" + token);
				if (token.equals("EGL_NV_coverage_sample")) {
					has_coverage_extension = true;
				}
			}
			GL2JNIView.checkEglError("chooseConfig (init)", egl);

			// The default is 565 colour with no alpha. A colorBits of 24 gives 888, 32 gives 8888,
			// and any other value keeps 565.
			redSize = 5;
			greenSize = 6;
			blueSize = 5;
			alphaSize = 0x00;
			if (GL2JNILib.colorBits == 24)
			{
				redSize = 8;
				greenSize = 8;
				blueSize = 8;
				alphaSize = 0;
			} else if (GL2JNILib.colorBits == 32)
			{
				redSize = 8;
				greenSize = 8;
				blueSize = 8;
				alphaSize = 8;
			}
			depthSize = GL2JNILib.depthBits;
			stencilSize = GL2JNILib.stencilBits;

			coverageTarget = GL2JNILib.coverageTarget;

			boolean coverage = GL2JNILib.coverageEnabled == 1;

			int[] num_config = new int[1];

			// Passing a null array only counts matching configs into num_config[0].
			egl.eglChooseConfig(display, configSpecWithCoverage, null, 0, num_config);

			GL2JNIView.checkEglError("chooseConfig (get)", egl);

			int i = num_config[0];

			// The coverage spec is kept only when it is enabled and returned at least one config.
			// Otherwise the count is redone with configSpec, and found is set to false so the list
			// below uses the same spec.
			boolean found = i > 0 && coverage;

			if (!coverage || !found) {
				egl.eglChooseConfig(display, configSpec, null, 0, num_config);

				GL2JNIView.checkEglError("chooseConfig (get)", egl);

				i = num_config[0];

				found = false;

			}

			// This throws when even the plain spec matches nothing.
			if (i <= 0) { // didn't get any match!
				throw new IllegalArgumentException("No configs match configSpec");
			}

			// Allocate then read into buffer
			EGLConfig[] configs = new EGLConfig[i];

			// The list is read with the same spec that produced the count i, so the array is sized
			// correctly.
			if (found) {
				egl.eglChooseConfig(display, configSpecWithCoverage, configs, i, num_config);
			} else
			{
				egl.eglChooseConfig(display, configSpec, configs, i, num_config);
			}

			GL2JNIView.checkEglError("chooseConfig (list)", egl);

			// prefer a 24-bit depth buffer, fall back to 16 bits
			GL2JNILib.depthBits = 24;
			depthSize = 24;
			EGLConfig config = chooseConfig(egl, display, configs, has_coverage_extension);
			if (config == null) {
				GL2JNILib.depthBits = 16;
				depthSize = 16;
				config = chooseConfig(egl, display, configs, has_coverage_extension);
			}
			Log.d(GL2JNIView.TAG, "Selected config, depth = " + depthSize);
			GL2JNIView.checkEglError("chooseConfig (end)", egl);
			return config;
		}

	}

	private static final class Renderer implements GLSurfaceView.Renderer {

		/**
		 * This only logs.
		 */
		private static void onSurfaceLost() {
			Log.e(GL2JNIView.TAG, String.format("Renderer::onSurfaceLost()"));
		}

		@Override
		public final void onDrawFrame(GL10 gl) {

			// rendering stays false for the whole time step runs.
			GL2JNIView.rendering = false;

			// Right-stick values are only sent when a controller object exists and the game has
			// initialized. Otherwise the frame steps without them.
			if (GL2JNIActivity.IsPowerAConnected() && GL2JNIActivity.instance != null) {
				if (GL2JNIActivity.instance.controller != null) {
					// right stick axes
					float x = GL2JNIActivity.instance.controller.getAxisValue(MotionEvent.AXIS_Z);
					float y = GL2JNIActivity.instance.controller.getAxisValue(MotionEvent.AXIS_RZ);
					if (GL2JNIActivity.instance.gameInitialized) {
						GL2JNIActivity.nativeSetPowerARightJoystick(x, y);
					}
				}
			}
			GL2JNILib.step();
			GL2JNIView.rendering = true;
		}

		@Override
		public final void onSurfaceChanged(GL10 gl, int width, int height) {
			// The new size is forwarded to GL2JNILib.resize unchanged.
			Log.e(GL2JNIView.TAG, String.format("Renderer::onSurfaceChanged(%d, %d)", width, height));
			GL2JNILib.resize(width, height);
		}

		@Override
		public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
			Log.e(GL2JNIView.TAG, String.format("Renderer::onSurfaceCreated()"));
			// Native state is told the surface exists before the phone-info calls, which run in
			// this order on each new surface.
			GL2JNILib.stateChanged(true);

			GL2JNIActivity.GetPhoneInfo();
			GL2JNIActivity.InitPhoneInfo();
		}
	}
}
