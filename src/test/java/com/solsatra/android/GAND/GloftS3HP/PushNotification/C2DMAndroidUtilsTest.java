/*
 * Tests the push-notification code by running the whole game. Starting GL2JNIActivity runs the
 * credential step against a TokenServer on loopback, and the tests read the outcome from the
 * static C2DMAndroidUtils.lastResult and from the saved preferences. The cases are a first and a
 * repeated sign-in, an unreachable server, a refused password, a broadcast message shown loud or
 * quiet according to the do-not-disturb hours in Prefs, a tap that brings back the game, and the
 * older notification builder. janusUrl and lastResult are static, so each test sets the URL before
 * init() and init() clears the result.
 */
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftS3HP.GL2JNIActivity;
import com.solsatra.android.GAND.GloftS3HP.GameTestSupport;
import com.solsatra.android.GAND.GloftS3HP.R;

@RunWith(RobolectricTestRunner.class)
public class C2DMAndroidUtilsTest extends GameTestSupport
{
	private TokenServer server;
	private Application app;

	@Before
	public void setUp() throws Exception
	{
		server = new TokenServer();
		app = RuntimeEnvironment.getApplication();
		// From Android 13 on, posting notifications needs this runtime permission, so it is
		// granted before any test starts the game.
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
	}

	@After
	public void tearDown()
	{
		// Stopping the server frees its loopback port after each test.
		server.stop();
	}

	private ActivityController<GL2JNIActivity> game;

	/** Starts the game, whose start runs C2DMAndroidUtils.Init, and waits for the credential task. */
	private int init() throws InterruptedException
	{
		// lastResult is cleared first, so the wait below can only end on the result of this
		// launch. The loop sleeps without idling the main looper, so the result has to be set from
		// another thread. The loop polls every 20 ms for at most 15 seconds, and idling afterwards
		// runs anything posted to the main looper.
		C2DMAndroidUtils.lastResult = null;
		game = launch();
		long end = System.currentTimeMillis() + 15000;
		while (C2DMAndroidUtils.lastResult == null && System.currentTimeMillis() < end)
			Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull("credential task did not finish", C2DMAndroidUtils.lastResult);
		return C2DMAndroidUtils.lastResult;
	}

	@Test
	public void initRegistersAndKeepsOfflineCredential() throws Exception
	{
		C2DMAndroidUtils.janusUrl = server.url();
		// A working server gives 0, and the registration must then go out as a started REGISTER
		// service that carries an "app" extra.
		assertEquals(0, init());
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertNotNull(register.getParcelableExtra("app"));

		// The stored RandomUserToken must equal the token the server last issued for the stored
		// RandomUserID.
		SharedPreferences prefs = Prefs.get(app);
		String user = prefs.getString("RandomUserID", null);
		assertEquals(server.tokens.get(user), prefs.getString("RandomUserToken", null));
		// A second run reuses the kept user.
		assertEquals(0, init());
		// After two runs the server holds one password entry, which shows the second run signed in
		// as the same user. TokenServer issues a fresh UUID for each accepted request, so the
		// repeated token check shows the saved token was replaced by the new one.
		assertEquals(1, server.passwords.size());
		assertEquals(server.tokens.get(user), prefs.getString("RandomUserToken", null));
	}

	@Test
	public void credentialFailuresAreMapped() throws Exception
	{
		// Binding port 0 on loopback takes a free port, and closing it at once leaves nothing
		// listening there. The credential request is then refused, and init() must return -2.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		C2DMAndroidUtils.janusUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/authorize";
		assertEquals(-2, init());

		// The server refuses a kept user whose password it does not know.
		server.passwords.put("known", "other");
		Prefs.get(app).edit().putString("RandomUserID", "known").commit();
		C2DMAndroidUtils.janusUrl = server.url();
		// TokenServer already holds "other" as the password for "known", so any other password
		// gets 401. init() then returns -1, and getErrorCode(0) reports that status.
		assertEquals(-1, init());
		assertEquals(401, C2DMAndroidUtils.getErrorCode(0));
	}

	@Test
	public void messageIsShownLoudOrQuietAndTapOpensGame() throws Exception
	{
		C2DMAndroidUtils.janusUrl = server.url();
		init();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);
		// The quiet windows are built around the current hour. At 22 the first window runs from 1
		// to 2 and leaves 22 outside it, so the message is loud. The second window runs from 21
		// across midnight to 0 and contains 22, so the message is quiet.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

		Notification n = receive((hour + 3) % 24, (hour + 4) % 24);
		assertEquals(1, notifications.size());
		assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Text", n.extras.getString(Notification.EXTRA_TEXT));
		// A loud message must set all the default flags and use a channel of default importance; a
		// quiet one sets no defaults and uses a channel of low importance.
		assertEquals(Notification.DEFAULT_ALL, n.defaults);
		assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel(n.getChannelId()).getImportance());

		n = receive((hour + 23) % 24, (hour + 2) % 24);
		assertEquals(0, n.defaults);
		assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(n.getChannelId()).getImportance());

		// Sending the content intent starts GL2JNIActivity. Passing that intent to the running
		// game through newIntent must clear the notification.
		n.contentIntent.send();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(GL2JNIActivity.class.getName(), tap.getComponent().getClassName());
		game.newIntent(tap);
		assertEquals(0, notifications.size());
	}

	private Notification receive(int quietFrom, int quietTo)
	{
		// The quiet hours are written before the broadcast, and the message carries the app's
		// package both as its target and as its category. Idling the main looper delivers the
		// broadcast, and the method returns the first notification on record.
		Prefs.get(app).edit().putInt("DontDisturbFrom", quietFrom).putInt("DontDisturbTo", quietTo).commit();
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
		message.setPackage(app.getPackageName());
		message.addCategory(app.getPackageName());
		message.putExtra(C2DMAndroidUtils.EXTRA_TITLE, "Title");
		message.putExtra(C2DMAndroidUtils.EXTRA_MESSAGE, "Text");
		app.sendBroadcast(message);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
	}

	@Test
	public void legacyBuilderUsesThemedLayout() throws Exception
	{
		// Recent Android versions reject a PendingIntent that has no mutability flag, so
		// FLAG_IMMUTABLE is set.
		PendingIntent tap = PendingIntent.getActivity(app, 0, new Intent(app, GL2JNIActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification n = new LegacyPushBuilder(app).create("Text", "Title", 1, 0, tap);
		assertEquals(R.layout.push_notification, n.contentView.getLayoutId());
		// Applying the RemoteViews inflates push_notification into a throwaway parent, so the test
		// can read the text and size of pn_message.
		TextView text = (TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.pn_message);
		assertEquals("Text", text.getText().toString());
		assertTrue(text.getTextSize() > 0);
	}
}
