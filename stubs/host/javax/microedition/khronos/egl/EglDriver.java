// Loads the device EGL driver's stand-in (stubs/native/egl.c). It sits in the platform's EGL
// package, which the host loads outside its sandbox, so the driver serves the platform's classes.
package javax.microedition.khronos.egl;

public final class EglDriver {
	static {
		System.loadLibrary("eglstub");
	}

	public static void load() {
	}
}
