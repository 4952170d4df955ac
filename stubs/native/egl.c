/*
 * Plain stand-in for the device's EGL driver, for tests that bring their own EGL10: the
 * platform's EGL classes only need their class set-up to succeed. No EGL call is served.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_google_android_gles_1jni_EGLImpl__1nativeClassInit(JNIEnv *env, jclass c)
{
}

JNIEXPORT void JNICALL Java_com_google_android_gles_1jni_GLImpl__1nativeClassInit(JNIEnv *env, jclass c)
{
}
