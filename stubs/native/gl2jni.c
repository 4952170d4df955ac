/*
 * Plain stand-in for the game's native engine (libgl2jni). Nothing of the game logic is rebuilt:
 * each native method of the Java layer prints one line with its name and arguments through
 * Java's System.out and returns 0 or false where it returns a value (getNumExtraContext returns
 * the count last given to setNumExtraContext).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define FN(cls, name) JNICALL Java_com_solsatra_android_GAND_GloftS3HP_##cls##_##name
#define BOOL(b) ((b) ? "true" : "false")

/* Formats one line and prints it with System.out.println. */
static void say(JNIEnv *env, const char *fmt, ...)
{
	va_list args;
	va_start(args, fmt);
	int length = vsnprintf(NULL, 0, fmt, args);
	va_end(args);
	char *buf = malloc(length + 1);
	va_start(args, fmt);
	vsnprintf(buf, length + 1, fmt, args);
	va_end(args);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jclass stream = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, buf));
	free(buf);
}

/* Prints name(text) for a native that takes one string; a null string prints null. */
static void sayString(JNIEnv *env, const char *name, jstring text)
{
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
	say(env, "%s(%s)", name, chars ? chars : "null");
	if (chars)
		(*env)->ReleaseStringUTFChars(env, text, chars);
}

/* GL2JNIActivity */
JNIEXPORT void FN(GL2JNIActivity, nativeAppOnKeyDown)(JNIEnv *env, jclass c, jint keycode) { say(env, "nativeAppOnKeyDown(%d)", keycode); }
JNIEXPORT void FN(GL2JNIActivity, nativeAppOnKeyUp)(JNIEnv *env, jclass c, jint keycode) { say(env, "nativeAppOnKeyUp(%d)", keycode); }
JNIEXPORT void FN(GL2JNIActivity, nativeReturnTextField)(JNIEnv *env, jclass c, jstring text) { sayString(env, "nativeReturnTextField", text); }
JNIEXPORT void FN(GL2JNIActivity, InitPhoneInfo)(JNIEnv *env, jclass c) { say(env, "InitPhoneInfo()"); }
JNIEXPORT void FN(GL2JNIActivity, setPromoEndTime)(JNIEnv *env, jclass c, jstring endtime) { sayString(env, "setPromoEndTime", endtime); }
JNIEXPORT void FN(GL2JNIActivity, setPromoServerTime)(JNIEnv *env, jclass c, jstring servertime) { sayString(env, "setPromoServerTime", servertime); }
JNIEXPORT void FN(GL2JNIActivity, nativeSplashScreenCall)(JNIEnv *env, jobject self, jstring name) { sayString(env, "nativeSplashScreenCall", name); }
JNIEXPORT void FN(GL2JNIActivity, Init)(JNIEnv *env, jclass c) { say(env, "Init()"); }
JNIEXPORT void FN(GL2JNIActivity, nativeOnTouchpadEvent)(JNIEnv *env, jclass c, jint x, jint y, jint event, jint id) { say(env, "nativeOnTouchpadEvent(%d, %d, %d, %d)", x, y, event, id); }
JNIEXPORT jboolean FN(GL2JNIActivity, processTouchpadAsPointer)(JNIEnv *env, jclass c, jint mode, jobject view, jboolean proc)
{
	say(env, "processTouchpadAsPointer(%d, %s, %s)", mode, view ? "object" : "null", BOOL(proc));
	return JNI_FALSE;
}
JNIEXPORT void FN(GL2JNIActivity, nativePowerAConnected)(JNIEnv *env, jclass c, jboolean isConnected) { say(env, "nativePowerAConnected(%s)", BOOL(isConnected)); }
JNIEXPORT void FN(GL2JNIActivity, nativeSetPowerARightJoystick)(JNIEnv *env, jclass c, jfloat stickX, jfloat stickY) { say(env, "nativeSetPowerARightJoystick(%g, %g)", stickX, stickY); }
JNIEXPORT void FN(GL2JNIActivity, nativeKeyboardEnabled)(JNIEnv *env, jclass c, jboolean isEnabled) { say(env, "nativeKeyboardEnabled(%s)", BOOL(isEnabled)); }

/* GL2JNILib */
JNIEXPORT void FN(GL2JNILib, init)(JNIEnv *env, jclass c) { say(env, "init()"); }
JNIEXPORT void FN(GL2JNILib, step)(JNIEnv *env, jclass c) { say(env, "step()"); }
JNIEXPORT void FN(GL2JNILib, resize)(JNIEnv *env, jclass c, jint width, jint height) { say(env, "resize(%d, %d)", width, height); }
JNIEXPORT void FN(GL2JNILib, touchEvent)(JNIEnv *env, jclass c, jint action, jint x, jint y, jint pointerId) { say(env, "touchEvent(%d, %d, %d, %d)", action, x, y, pointerId); }
JNIEXPORT void FN(GL2JNILib, pause)(JNIEnv *env, jclass c) { say(env, "pause()"); }
JNIEXPORT void FN(GL2JNILib, resume)(JNIEnv *env, jclass c) { say(env, "resume()"); }
JNIEXPORT void FN(GL2JNILib, setResourcePath)(JNIEnv *env, jclass c, jstring path) { sayString(env, "setResourcePath", path); }
JNIEXPORT void FN(GL2JNILib, initGL)(JNIEnv *env, jclass c) { say(env, "initGL()"); }
JNIEXPORT void FN(GL2JNILib, getViewSettings)(JNIEnv *env, jclass c) { say(env, "getViewSettings()"); }
/* The number of extra contexts is the one thing kept: the count last set, 0 at first. */
static jint extraContexts = 0;
JNIEXPORT jint FN(GL2JNILib, getNumExtraContext)(JNIEnv *env, jclass c) { say(env, "getNumExtraContext()"); return extraContexts; }
JNIEXPORT void FN(GL2JNILib, setNumExtraContext)(JNIEnv *env, jclass c, jint count) { say(env, "setNumExtraContext(%d)", count); extraContexts = count; }
JNIEXPORT void FN(GL2JNILib, stateChanged)(JNIEnv *env, jclass c, jboolean created) { say(env, "stateChanged(%s)", BOOL(created)); }
JNIEXPORT void FN(GL2JNILib, accelerometerEvent)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z) { say(env, "accelerometerEvent(%g, %g, %g)", x, y, z); }

/* RateDialog */
JNIEXPORT void FN(RateDialog, nativeTrackRateGame)(JNIEnv *env, jclass c, jint paramInt) { say(env, "nativeTrackRateGame(%d)", paramInt); }

/* IGPFreemiumActivity */
JNIEXPORT void FN(IGPFreemiumActivity, nativeInit)(JNIEnv *env, jclass c) { say(env, "nativeInit()"); }

/* FacebookFacade */
JNIEXPORT void FN(FacebookFacade, nativeInit)(JNIEnv *env, jclass c) { say(env, "nativeInit()"); }
JNIEXPORT void FN(FacebookFacade, nativeOnRequestError)(JNIEnv *env, jclass c) { say(env, "nativeOnRequestError()"); }
JNIEXPORT void FN(FacebookFacade, nativeOnFBDataLoad)(JNIEnv *env, jclass c, jstring data) { sayString(env, "nativeOnFBDataLoad", data); }
