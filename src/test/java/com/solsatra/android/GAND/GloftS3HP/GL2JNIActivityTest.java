/*
 * Robolectric tests that drive GL2JNIActivity through installer hand-off, lifecycle, input, text
 * entry, dialogs, device queries and layout changes. Each test checks the effect on Android views
 * and services, and also in the lines printed to standard output, which GameTestSupport captures
 * and engine() drains. Most tests start through startGame or launch, which mark the installer as
 * already run. They then call engine() once to discard startup output, so the later contains
 * checks see only the action under test. Tests that change process-wide state (default Locale,
 * Build fields, a private static flag set by reflection) put it back in finally blocks so later
 * tests see the defaults.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.bda.controller.StateEvent;
import com.solsatra.android.GAND.GloftS3HP.installer.GameInstaller;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GL2JNIActivityTest extends GameTestSupport {
	/**
	 * Runs every task queued on the main looper. Tests call it after static entry points such as
	 * ShowVKeyBoard, NoBackWarning, TriggerAlert and the Kindle bar toggles, whose visible effect
	 * is only asserted once this queued work has run.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherStartsTheInstallerThenTheGameOnResultOne() {
		// With sbStarted false the activity starts the installer first; launch() in
		// GameTestSupport sets it to true to skip that step.
		GameInstaller.sbStarted = false;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("from", "launcher");
		GL2JNIActivity game = Robolectric.buildActivity(GL2JNIActivity.class, launcher).setup().get();
		// The installer is started for a result with request code 100, and it carries the launcher
		// intent's extras along.
		ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(GameInstaller.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(100, request.requestCode);
		assertEquals("launcher", request.intent.getStringExtra("from"));
		assertFalse(game.gameInitialized);

		// Result code 1 lets the game build its view tree and call into the engine, which prints
		// both init() and Init().
		shadowOf(game).receiveResult(request.intent, 1, null);
		assertTrue(game.gameInitialized);
		// The expected nesting is glView inside frameLayout inside the activity's content view,
		// with a black root layout whose first child is the logo.
		assertSame(GL2JNIActivity.frameLayout, game.glView.getParent());
		assertSame(game.findViewById(android.R.id.content), GL2JNIActivity.frameLayout.getParent());
		assertEquals(Color.BLACK, ((ColorDrawable) GL2JNIActivity.rootLayout.getBackground()).getColor());
		ImageView logo = (ImageView) GL2JNIActivity.rootLayout.getChildAt(0);
		assertEquals(R.drawable.solsatra_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, GL2JNIActivity.textInput.getVisibility());
		assertTrue(GL2JNIActivity.adLayout instanceof KeyEventLayout);
		assertNotNull(GL2JNIActivity.adLayout.getParent());
		assertNotNull(game.controller);
		String lines = engine();
		assertTrue(lines.contains("init()"));
		assertTrue(lines.contains("Init()"));
	}

	@Test
	public void installerFailureClosesTheGame() {
		GameInstaller.sbStarted = false;
		GL2JNIActivity game = Robolectric.buildActivity(GL2JNIActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		// Result code 0 finishes the activity before any game setup.
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, 0, null);
		assertTrue(game.isFinishing());
		assertFalse(game.gameInitialized);
	}

	@Test
	public void pauseAndResumeReachTheViewTheEngineAndTheAccelerometer() {
		ActivityController<GL2JNIActivity> controller = launch();
		GL2JNIActivity game = controller.get();
		ShadowSensorManager sensors = shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE));
		// Enabling at rate 60 registers exactly one listener, and a reading of 1, 2, 9.5 is
		// forwarded unchanged as accelerometerEvent(1, 2, 9.5).
		game.enableAccelerometer(true, 60);
		assertEquals(1, sensors.getListeners().size());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[] { 1f, 2f, 9.5f }).setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build());
		assertTrue(engine().contains("accelerometerEvent(1, 2, 9.5)"));
		// Text left in the hidden field is handed to the engine on pause as
		// nativeReturnTextField(abc).
		GL2JNIActivity.textInput.setText("abc");

		// One pause has to do five things: pause the engine, return the pending text, mark
		// viewPaused, set pauseReady and unregister the accelerometer.
		controller.pause();
		String lines = engine();
		assertTrue(lines.contains("pause()"));
		assertTrue(lines.contains("nativeReturnTextField(abc)"));
		assertTrue(game.viewPaused);
		assertTrue(GLSurfaceView.pauseReady);
		assertTrue(sensors.getListeners().isEmpty());

		// Resume re-registers the single listener and clears pauseReady.
		controller.resume();
		assertTrue(engine().contains("resume()"));
		assertFalse(GLSurfaceView.pauseReady);
		assertEquals(1, sensors.getListeners().size());

		// A focus regain before onResume resumes the engine but not the view.
		controller.pause();
		game.glView.onWindowFocusChanged(true);
		assertTrue(engine().contains("resume()"));
		assertTrue(GLSurfaceView.pauseReady);
		controller.resume();
		assertFalse(GLSurfaceView.pauseReady);
		// Because the focus regain already resumed the engine, the later onResume prints no second
		// resume().
		assertFalse(engine().contains("resume()"));

		// The first focus loss after a resume is swallowed; the next pauses, the regain resumes.
		game.glView.onWindowFocusChanged(false);
		assertFalse(game.viewPaused);
		game.glView.onWindowFocusChanged(false);
		assertTrue(game.viewPaused);
		game.glView.onWindowFocusChanged(true);
		lines = engine();
		// When the first and last index of pause() are equal, exactly one pause() was printed
		// across the two focus losses.
		assertEquals(lines.indexOf("pause()"), lines.lastIndexOf("pause()"));
		assertTrue(lines.indexOf("resume()") > lines.indexOf("pause()"));
		assertFalse(game.viewPaused);
	}

	@Test
	public void keysTouchControllerAndOrientationReachTheEngine() {
		GL2JNIActivity game = startGame();
		engine();
		// Key codes pass through by value: A is 29 and DPAD_LEFT is 21. Volume up (24) returns
		// false and prints nothing, so the event is left unconsumed.
		game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// Keys dispatched to adLayout also reach the engine.
		GL2JNIActivity.adLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		String lines = engine();
		assertTrue(lines.contains("nativeAppOnKeyDown(29)"));
		assertTrue(lines.contains("nativeAppOnKeyUp(29)"));
		assertTrue(lines.contains("nativeAppOnKeyDown(21)"));
		assertFalse(lines.contains("(24)"));

		// View touches map DOWN to 1, MOVE to 2 and UP to 0, with coordinates unchanged and a
		// trailing 0; for example, ACTION_MOVE at 11, 21 prints touchEvent(2, 11, 21, 0).
		game.glView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		game.glView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 11, 21, 0));
		game.glView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 22, 0));
		MotionEvent pad = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0);
		// A touchpad-sourced event sent to the activity goes to nativeOnTouchpadEvent(x, y,
		// action, id) instead of touchEvent.
		pad.setSource(InputDevice.SOURCE_TOUCHPAD);
		game.onTouchEvent(pad);
		lines = engine();
		assertTrue(lines.contains("touchEvent(1, 10, 20, 0)"));
		assertTrue(lines.contains("touchEvent(2, 11, 21, 0)"));
		assertTrue(lines.contains("touchEvent(0, 12, 22, 0)"));
		assertTrue(lines.contains("nativeOnTouchpadEvent(30, 40, 1, 0)"));

		// Controller key code 96 is forwarded for both down and up.
		game.onKeyEvent(new com.bda.controller.KeyEvent(com.bda.controller.KeyEvent.ACTION_DOWN, 96));
		game.onKeyEvent(new com.bda.controller.KeyEvent(com.bda.controller.KeyEvent.ACTION_UP, 96));
		// A connect event turns on IsPowerAConnected and FLAG_KEEP_SCREEN_ON and prints
		// nativePowerAConnected(true); the disconnect prints false.
		game.onStateEvent(new StateEvent(StateEvent.STATE_CONNECTION, StateEvent.ACTION_CONNECTED));
		assertTrue(GL2JNIActivity.IsPowerAConnected());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		game.onStateEvent(new StateEvent(StateEvent.STATE_CONNECTION, StateEvent.ACTION_DISCONNECTED));
		lines = engine();
		assertTrue(lines.contains("nativeAppOnKeyDown(96)"));
		assertTrue(lines.contains("nativeAppOnKeyUp(96)"));
		assertTrue(lines.contains("nativePowerAConnected(true)"));
		assertTrue(lines.contains("nativePowerAConnected(false)"));

		OrientationListener orientation = new OrientationListener(game, game);
		// An orientation of 90 degrees is stored in pendingState and requests orientation 6, which
		// is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
		orientation.onOrientationChanged(90);
		assertEquals(90, GL2JNIActivity.pendingState);
		assertEquals(6, game.getRequestedOrientation());
	}

	/** One touchpad event whose pointers have the given ids, each at (100 + id, 200 + id). */
	private static MotionEvent pad(int action, int... ids) {
		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 100 + ids[i];
			coords[i].y = 200 + ids[i];
		}
		// This overload takes pointer count, properties, coordinates, meta state 0, button state
		// 0, x and y precision 1, device 0, edge flags 0, touchpad source and flags 0.
		return MotionEvent.obtain(0, 0, action, ids.length, pointers, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHPAD, 0);
	}

	@Test
	public void touchpadFingersKeepTheirIdsFromDownToUp() throws Exception {
		GL2JNIActivity game = startGame();
		engine();
		// One finger with id 0 at (100, 200) prints actions 1, 2 and 0 in order, all with id 0.
		game.onTouchEvent(pad(MotionEvent.ACTION_DOWN, 0));
		game.onTouchEvent(pad(MotionEvent.ACTION_MOVE, 0));
		game.onTouchEvent(pad(MotionEvent.ACTION_UP, 0));
		// The regex deletes every line that does not start with native, so only the three touchpad
		// calls are compared.
		assertEquals("nativeOnTouchpadEvent(100, 200, 1, 0)\nnativeOnTouchpadEvent(100, 200, 2, 0)\nnativeOnTouchpadEvent(100, 200, 0, 0)",
				engine().replaceAll("(?m)^(?!native).*\\R", "").trim());

		// usingGamepad is a private static flag, so setBoolean takes null. Setting it routes
		// touchpad events arriving at glView to the engine. It is reset in finally so a failed
		// assertion cannot leak it.
		Field usingGamepad = GL2JNIActivity.class.getDeclaredField("usingGamepad");
		usingGamepad.setAccessible(true);
		usingGamepad.setBoolean(null, true);
		try {
			game.glView.onTouchEvent(pad(MotionEvent.ACTION_MOVE, 1));
			// The pointer index 1 sits in the action bits, and the pointers have ids 0 and 2, so
			// the lifted finger is id 2. It prints as (102, 202, 0, 2), keeping its own id instead
			// of its index.
			game.glView.onTouchEvent(pad(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 2));
			game.glView.onTouchEvent(pad(MotionEvent.ACTION_UP, 1));
		} finally {
			usingGamepad.setBoolean(null, false);
		}
		// This assertion has no filter, so the three calls must be the only output.
		assertEquals("nativeOnTouchpadEvent(101, 201, 2, 1)\nnativeOnTouchpadEvent(102, 202, 0, 2)\nnativeOnTouchpadEvent(101, 201, 0, 1)", engine().trim());
	}

	@Test
	public void gamepadPhoneMapsAltBackAndReportsItsKeyboard() throws Exception {
		// With manufacturer Sony and model R800i the game reports IsUsingGamepad as 1 and prints
		// nativeKeyboardEnabled.
		ShadowBuild.setManufacturer("Sony");
		ShadowBuild.setModel("R800i");
		Field usingGamepad = GL2JNIActivity.class.getDeclaredField("usingGamepad");
		usingGamepad.setAccessible(true);
		try {
			GL2JNIActivity game = startGame();
			assertEquals(1, GL2JNIActivity.IsUsingGamepad());
			assertTrue(engine().contains("nativeKeyboardEnabled("));
			// BACK with META_ALT_ON is sent to the engine as key 400.
			game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0, KeyEvent.META_ALT_ON));
			assertTrue(engine().contains("nativeAppOnKeyDown(400)"));
		} finally {
			// Starting on this model sets the static flag, so it is cleared here for later tests.
			usingGamepad.setBoolean(null, false);
		}
	}

	@Test
	public void textEntryFiltersAndHandsTheTextToTheEngine() {
		startGame();
		// The second argument false with "Bob" shows the field, visible and prefilled with Bob.
		GL2JNIActivity.ShowVKeyBoard(64, false, "Bob", "");
		idle();
		EditText field = GL2JNIActivity.textInput;
		assertEquals(View.VISIBLE, field.getVisibility());
		assertEquals("Bob", field.getText().toString());
		// Text containing "!" is rejected as a whole and leaves the field empty, while letters,
		// digits and underscore pass.
		field.setText("ab!c");
		assertEquals("", field.getText().toString());
		field.setText("Bob_2");
		engine();
		// Both the Done action and BACK before the IME hand the current text to the engine.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(engine().contains("nativeReturnTextField(Bob_2)"));
		field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(engine().contains("nativeReturnTextField(Bob_2)"));

		// Hiding also empties the field.
		GL2JNIActivity.HideVKeyBoard();
		idle();
		assertEquals(View.GONE, field.getVisibility());
		assertEquals("", field.getText().toString());
		// A true second argument sets input type 129, which is TYPE_CLASS_TEXT (1) combined with
		// TYPE_TEXT_VARIATION_PASSWORD (128).
		GL2JNIActivity.ShowVKeyBoard(64, true, "", "");
		idle();
		assertEquals(129, field.getInputType());
	}

	@Test
	public void noBackWarningSpeaksThePhoneLanguage() {
		Locale before = Locale.getDefault();
		GL2JNIActivity game = startGame();
		try {
			// A German locale selects the German string, while pt_BR falls back to English. The
			// saved default is restored in finally.
			Locale.setDefault(Locale.GERMANY);
			GL2JNIActivity.NoBackWarning();
			idle();
			assertEquals(game.getString(R.string.NO_BACK_WARNING_DE), ShadowToast.getTextOfLatestToast());
			Locale.setDefault(new Locale("pt", "BR"));
			GL2JNIActivity.NoBackWarning();
			idle();
			assertEquals(game.getString(R.string.NO_BACK_WARNING_EN), ShadowToast.getTextOfLatestToast());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void freeSpaceAlertButtonExitsTheGame() {
		GL2JNIActivity game = startGame();
		// The free-space alert shows the STR_FREESPACE title, message and button, and pressing the
		// button clears GL2JNIActivity.instance.
		GL2JNIActivity.TriggerAlert();
		idle();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(game.getString(R.string.STR_FREESPACE_TITLE), shadowOf(alert).getTitle());
		assertEquals(game.getString(R.string.STR_FREESPACE_MSG), shadowOf(alert).getMessage());
		assertEquals(game.getString(R.string.STR_FREESPACE_BTN), alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(GL2JNIActivity.instance);
	}

	@Test
	public void deviceInformationForTheEngine() throws Exception {
		GL2JNIActivity game = startGame();
		// 1000000 available blocks at Robolectric's default 4096-byte block size come to
		// 4,096,000,000 bytes; dividing by 1048576 and truncating gives 3906 MB.
		ShadowStatFs.registerStats("/sdcard", 2000000, 1000000, 1000000);
		assertEquals(3906, GL2JNIActivity.GetFreeSpaceInMB());
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.JAPAN);
			// The asserted language codes are 5 for Japan and 0 for Germany.
			assertEquals(5, GL2JNIActivity.GetPhoneLanguage());
			Locale.setDefault(Locale.GERMANY);
			assertEquals(0, GL2JNIActivity.GetPhoneLanguage());
		} finally {
			Locale.setDefault(before);
		}
		GL2JNIActivity.GetPhoneInfo();
		assertEquals(Build.MANUFACTURER, GL2JNIActivity.GetPhoneManufacturer());
		assertTrue(GL2JNIActivity.GetTotalMemString().startsWith("MemTotal"));
		String id = GL2JNIActivity.getIdentifier();
		assertNotNull(id);
		// getUDIDBase64 is the Base64 encoding of getIdentifier.
		assertEquals(id, new String(Base64.decode(GL2JNIActivity.getUDIDBase64(), Base64.DEFAULT)));

		// KeepScreenOn acquires and releases a wake lock instead of only setting a window flag.
		GL2JNIActivity.KeepScreenOn(true);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		GL2JNIActivity.KeepScreenOn(false);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		int upTime = GL2JNIActivity.getUpTime();
		// getUpTime counts whole seconds, so advancing the clock by 5 s raises it by exactly 5.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		assertEquals(upTime + 5, GL2JNIActivity.getUpTime());
		GL2JNIActivity.setLastMatchString("match-1");
		assertEquals("match-1", GL2JNIActivity.getLastMatchString());

		assertTrue(GL2JNIActivity.isNetworkAvailable());
		// With no active network and Wi-Fi disabled, isNetworkAvailable reports false.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		assertFalse(GL2JNIActivity.isNetworkAvailable());

		shadowOf(game).clearNextStartedActivities();
		GL2JNIActivity.openBrowser("http://www.example/page");
		assertEquals(Uri.parse("http://www.example/page"), shadowOf(game).getNextStartedActivity().getData());
		// An empty URL starts no activity.
		GL2JNIActivity.openBrowser("");
		assertNull(shadowOf(game).getNextStartedActivity());

		// Binding to port 0 picks a free port. /moved answers 302 with a Location header, and
		// every other path answers 200 with no body (length -1). getRedirectUrl returns that
		// Location, or null when there is no redirect.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().equals("/moved")) {
				exchange.getResponseHeaders().add("Location", "http://www.example/final");
				exchange.sendResponseHeaders(302, -1);
			} else {
				exchange.sendResponseHeaders(200, -1);
			}
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("http://www.example/final", GL2JNIActivity.getRedirectUrl(base + "/moved"));
			assertNull(GL2JNIActivity.getRedirectUrl(base + "/here"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void kindleFireBarResizesTheGameFrame() {
		startGame();
		// Turning the bar on keeps the full width but makes the frame 20 pixels shorter than
		// screenHeight; turning it off restores the full height.
		GL2JNIActivity.SetKindleFireBarIG_On();
		idle();
		ViewGroup.LayoutParams params = GL2JNIActivity.frameLayout.getLayoutParams();
		assertEquals(GL2JNIActivity.screenWidth, params.width);
		assertEquals(GL2JNIActivity.screenHeight - 20, params.height);
		GL2JNIActivity.SetKindleFireBarIG_Off();
		idle();
		assertEquals(GL2JNIActivity.screenHeight, GL2JNIActivity.frameLayout.getLayoutParams().height);
	}
}
