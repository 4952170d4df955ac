/*
 * Tests the renderer, EGL config chooser, context factory and window surface factory that
 * GL2JNIView installs on the platform GLSurfaceView. They read these from GLSurfaceView's private
 * fields and call them directly. FakeEgl answers EGL10 calls through a dynamic proxy, using
 * configs built with chosen colour and depth sizes, and it counts pbuffer creations so that chosen
 * ones fail. It also counts destroyed contexts, so the tests can check what the view and GL2JNILib
 * record and print.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.egl.EglDriver;
import javax.microedition.khronos.opengles.GL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GL2JNIViewTest extends GameTestSupport {
	/** An EGL whose configs carry the given attributes; pbuffers numbered in failingPbuffers fail. */
	private static final class FakeEgl {
		/**
		 * Every config also gets EGL_RENDERABLE_TYPE 4, which is EGL_OPENGL_ES2_BIT.
		 */
		final Map<EGLConfig, Map<Integer, Integer>> configs = new HashMap<>();
		final List<Integer> failingPbuffers = new ArrayList<>();
		/**
		 * Each pbuffer creation is numbered from 0 by post-increment before it is looked up in
		 * failingPbuffers.
		 */
		int pbuffers = 0;
		int destroyedContexts = 0;

		EGLConfig config(int red, int green, int blue, int alpha, int depth) {
			EGLConfig config = new EGLConfig() {
			};
			Map<Integer, Integer> attributes = new HashMap<>();
			attributes.put(EGL10.EGL_RED_SIZE, red);
			attributes.put(EGL10.EGL_GREEN_SIZE, green);
			attributes.put(EGL10.EGL_BLUE_SIZE, blue);
			attributes.put(EGL10.EGL_ALPHA_SIZE, alpha);
			attributes.put(EGL10.EGL_DEPTH_SIZE, depth);
			attributes.put(EGL10.EGL_RENDERABLE_TYPE, 4);
			configs.put(config, attributes);
			return config;
		}

		EGL10 egl() {
			EglDriver.load();
			return (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				case "eglQueryString":
					return "EGL_KHR_image";
				case "eglChooseConfig":
					// args are display, attribute list, output array, array size and count. The
					// count is always written, so a first call with a null array learns how many
					// configs exist. HashMap order decides the order of the configs returned.
					EGLConfig[] out = (EGLConfig[]) args[2];
					if (out != null) {
						configs.keySet().toArray(out);
					}
					((int[]) args[4])[0] = configs.size();
					return true;
				case "eglGetConfigAttrib":
					((int[]) args[3])[0] = configs.get(args[1]).getOrDefault((Integer) args[2], 0);
					return true;
				case "eglCreateContext":
					return new EGLContext() {
						@Override
						public GL getGL() {
							return null;
						}
					};
				case "eglCreatePbufferSurface":
					return failingPbuffers.contains(pbuffers++) ? null : new EGLSurface() {
					};
				case "eglCreateWindowSurface":
					return new EGLSurface() {
					};
				case "eglDestroyContext":
					destroyedContexts++;
					return true;
				// Every other EGL call reports success.
				default:
					return true;
				}
			});
		}
	}

	/**
	 * Reads a private field of android.opengl.GLSurfaceView, where the view stores what it
	 * installed.
	 */
	private static Object platformField(GLSurfaceView view, String name) throws Exception {
		Field field = GLSurfaceView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(view);
	}

	@Test
	public void theGameViewRendersThroughTheEngine() throws Exception {
		GL2JNIView view = startGame().glView;
		engine();
		// Surface creation prints stateChanged(true) and InitPhoneInfo(), a change to 800x480
		// prints resize(800, 480), and a draw prints step() and sets GL2JNIView.rendering.
		GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) platformField(view, "mRenderer");
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		renderer.onDrawFrame(null);
		String lines = engine();
		assertTrue(lines.contains("stateChanged(true)"));
		assertTrue(lines.contains("InitPhoneInfo()"));
		assertTrue(lines.contains("resize(800, 480)"));
		assertTrue(lines.contains("step()"));
		assertTrue(GL2JNIView.rendering);
	}

	@Test
	public void configChooserPrefersDepth24WithExactColourThenFallsBackTo16() throws Exception {
		GL2JNIView view = startGame().glView;
		GLSurfaceView.EGLConfigChooser chooser = (GLSurfaceView.EGLConfigChooser) platformField(view, "mEGLConfigChooser");
		FakeEgl fake = new FakeEgl();
		// With only 8888/24 and 565/16 available, the chooser takes 565/16 and records depthBits
		// 16. Once a 565/24 exists it wins with 24. An exact 565 colour match therefore outranks
		// depth.
		fake.config(8, 8, 8, 8, 24);
		EGLConfig depth16 = fake.config(5, 6, 5, 0, 16);
		assertSame(depth16, chooser.chooseConfig(fake.egl(), null));
		assertEquals(16, GL2JNILib.depthBits);

		EGLConfig depth24 = fake.config(5, 6, 5, 0, 24);
		assertSame(depth24, chooser.chooseConfig(fake.egl(), null));
		assertEquals(24, GL2JNILib.depthBits);

		// Asked for sizes 8, 8, 8, 8, 16, 0, ComponentSizeChooser picks the exact-colour 8888/16
		// over 565/24.
		ComponentSizeChooser sizes = new ComponentSizeChooser(view, 8, 8, 8, 8, 16, 0);
		FakeEgl other = new FakeEgl();
		other.config(5, 6, 5, 0, 24);
		EGLConfig rgba = other.config(8, 8, 8, 8, 16);
		assertSame(rgba, sizes.chooseConfig(other.egl(), null));
	}

	@Test
	public void contextFactoryMakesSharedExtrasDropsFailuresAndReleasesThem() throws Exception {
		GL2JNIView view = startGame().glView;
		GLSurfaceView.EGLContextFactory contexts = (GLSurfaceView.EGLContextFactory) platformField(view, "mEGLContextFactory");
		GLSurfaceView.EGLWindowSurfaceFactory windows = (GLSurfaceView.EGLWindowSurfaceFactory) platformField(view, "mEGLWindowSurfaceFactory");
		FakeEgl fake = new FakeEgl();
		EGLConfig config = fake.config(5, 6, 5, 0, 24);
		EGL10 egl = fake.egl();
		// Three extra contexts are requested while pbuffer number 1 fails. The view keeps three
		// slots with the main context at index 0, and the engine is told setNumExtraContext(2).
		fake.failingPbuffers.add(1);
		GL2JNILib.setNumExtraContext(3);
		engine();

		EGLContext main = contexts.createContext(egl, null, config);
		assertSame(main, view.contexts[0]);
		assertEquals(3, view.contexts.length);
		assertTrue(engine().contains("setNumExtraContext(2)"));

		EGLSurface window = windows.createWindowSurface(egl, null, config, null);
		assertSame(window, view.eglSurface);
		assertSame(window, view.surfaces[0]);
		// Indices 2 and -1 are accepted and 5 is rejected.
		assertTrue(view.setCurrentContext(2));
		assertTrue(view.setCurrentContext(-1));
		assertFalse(view.setCurrentContext(5));

		windows.destroySurface(egl, null, window);
		assertNull(view.surfaces[0]);
		// Destroying the main context prints stateChanged(false), destroys all three contexts and
		// drops the array.
		contexts.destroyContext(egl, null, main);
		assertTrue(engine().contains("stateChanged(false)"));
		assertEquals(3, fake.destroyedContexts);
		assertNull(view.contexts);
		// The extra-context count is static, so it is reset for later tests.
		GL2JNILib.setNumExtraContext(0);
	}
}
