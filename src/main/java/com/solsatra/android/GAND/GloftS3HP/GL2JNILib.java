package com.solsatra.android.GAND.GloftS3HP;

/**
 * Bridge to the native engine. The engine fills the view settings below when getViewSettings runs.
 */
public class GL2JNILib {
	public static int colorBits;
	public static int depthBits;
	public static int stencilBits;
	public static int coverageTarget;
	public static int coverageEnabled;

	public static native void init();
	public static native void step();
	public static native void resize(int width, int height);
	public static native void touchEvent(int action, int x, int y, int pointerId);
	public static native void pause();
	public static native void resume();
	public static native void setResourcePath(String path);
	public static native void initGL();
	public static native void getViewSettings();
	public static native int getNumExtraContext();
	public static native void setNumExtraContext(int count);
	public static native void stateChanged(boolean created);
	public static native void accelerometerEvent(float x, float y, float z);

	// The game frame is resized on the UI thread: full screen without the Kindle Fire bar, 20 px
	// shorter with it.
	public static void SetKindleFireBarIG_Off() {
		GL2JNIActivity.instance.runOnUiThread(new FullLayoutRunnable());
	}

	public static void SetKindleFireBarIG_On() {
		GL2JNIActivity.instance.runOnUiThread(new ReducedLayoutRunnable());
	}
}
