/*
 * Init asks the platform push service to register, which answers later through onReceive. It then
 * starts a CredentialSetupTask on the launch intent's extras. onReceive either saves the
 * registration id in the push settings or posts a notification whose tap reopens GL2JNIActivity
 * with EXTRA_ID, and onNewIntent then cancels that notification. The static fields are shared
 * across threads: contextRef is set by Init and read by SetOfflineUserCredential, so Init must run
 * first. errorCodes holds the token errors per slot, and lastResult with lastExtras publishes each
 * reported result.
 */
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftS3HP.GL2JNIActivity;

/**
 * Push registration, the offline user credential and the receiver of push broadcasts.
 */
public class C2DMAndroidUtils extends BroadcastReceiver
{
	private static final String TAG = "C2DMAndroidUtils";
	
	/** Token server answering username, password and platform with a token; tests point it at a local server. */
	public static String janusUrl = "http://janus.solsatra.example/authorize";
	
	private static final String SENDER = "push@solsatra.example";
	
	/** Extras of a push message broadcast. */
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_MESSAGE = "message";
	
	/** Extra of the game intent a tapped notification opens. */
	static final String EXTRA_ID = "pn_id";
	
	private static final int NOTIFICATION_ID = 1;
	
	/**
	 * Set by Init; the weak reference means get() can return null.
	 */
	static WeakReference<Context> contextRef;
	
	/**
	 * Eight slots; a slot outside 0 to 7 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] errorCodes = new int[8];
	
	/** Outcome of the last credential setup: 0 done, -1 failed, -2 failed on the network or token; null while it runs. */
	static volatile Integer lastResult;
	static volatile Bundle lastExtras;
	
	public static void Init(Activity activity)
	{
		contextRef = new WeakReference<Context>(activity.getApplicationContext());
		// Readers see null until the new setup reports through notifyResultWithExtras.
		lastResult = null;
		
		// On API 33 and above, notifications need this runtime permission. The request is
		// asynchronous and is not awaited here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				&& activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
			activity.requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS }, 0);
		
		// The registration id comes back in a REGISTRATION broadcast to onReceive.
		try {
			Intent register = new Intent("com.google.android.c2dm.intent.REGISTER");
			register.setPackage("com.google.android.gsf");
			// The PendingIntent identifies this app to the registration service. FLAG_IMMUTABLE is
			// required from API 31.
			register.putExtra("app", PendingIntent.getBroadcast(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			register.putExtra("sender", SENDER);
			// startService returns null when no service matches the intent.
			if (activity.startService(register) == null)
				Log.w(TAG, "no push registration service");
		} catch (Exception e) {
			// Failures are only logged, so the credential setup below still starts.
			Log.e(TAG, "push registration failed: " + e);
		}
		
		new CredentialSetupTask(new C2DMAndroidUtils()).execute(activity.getIntent().getExtras());
	}
	
	public static void onNewIntent(Intent intent)
	{
		// Only intents built for a tapped notification carry EXTRA_ID.
		if (intent == null || !intent.hasExtra(EXTRA_ID))
			return;
		
		int id = intent.getIntExtra(EXTRA_ID, 0);
		Log.d(TAG, "push notification " + id + " opened the game");
		// The context may have been collected, or Init may not have run.
		Context context = contextRef != null ? contextRef.get() : null;
		if (context != null)
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action))
		{
			String id = intent.getStringExtra("registration_id");
			// An empty id means registration failed, and the service then puts its reason in
			// "error".
			if (!isEmptyOrNull(id))
				Prefs.get(context).edit().putString("RegistrationID", id).commit();
			else
				Log.e(TAG, "push registration error: " + intent.getStringExtra("error"));
		}
		else if ("com.google.android.c2dm.intent.RECEIVE".equals(action))
		{
			String message = intent.getStringExtra(EXTRA_MESSAGE);
			if (isEmptyOrNull(message))
				return;
			String title = intent.getStringExtra(EXTRA_TITLE);
			if (isEmptyOrNull(title))
				title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
			
			Intent open = new Intent(context, GL2JNIActivity.class);
			// NEW_TASK is needed to start an activity from a receiver. SINGLE_TOP routes the tap
			// to an existing top instance's onNewIntent.
			open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			open.putExtra(EXTRA_ID, NOTIFICATION_ID);
			// Each push reuses id 1, so a new message replaces the shown one, and
			// FLAG_UPDATE_CURRENT refreshes the existing intent's extras.
			PendingIntent tap = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			
			PushBuilder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new NotificationBuilderPush(context) : new LegacyPushBuilder(context);
			// Must be set before create builds the notification.
			builder.autoCancel = true;
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.notify(NOTIFICATION_ID, builder.create(message, title, NOTIFICATION_ID, System.currentTimeMillis(), tap));
		}
	}
	
	/** The notification channel (API 26+): sound and light outside quiet hours, silent inside. */
	static String createChannel(Context context, boolean quiet)
	{
		String id = quiet ? "push_quiet" : "push";
		NotificationChannel channel = new NotificationChannel(id, quiet ? "Quiet hours" : "Notifications",
				quiet ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT);
		channel.enableLights(!quiet);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		return id;
	}
	
	static String getRandomCredential()
	{
		// Gives 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
	
	static boolean isEmptyOrNull(String s)
	{
		// A whitespace-only string counts as non-empty.
		return s == null || s.length() == 0;
	}
	
	/**
	 * Asks the token server for a token. On failure returns null and leaves an error code in the
	 * slot: 1003 when the server can't be reached, 1000 when it answers without a token, or its
	 * HTTP status when it refuses.
	 */
	static String GetJanusToken(String user, String password, String platform, int slot)
	{
		// Cleared first, so a success leaves 0 in the slot.
		setErrorCode(slot, 0);
		HttpURLConnection conn = null;
		try {
			// Form-encoded; for example, user "a b" becomes "username=a+b".
			byte[] body = ("username=" + URLEncoder.encode(user, "UTF-8")
					+ "&password=" + URLEncoder.encode(password, "UTF-8")
					+ "&platform=" + URLEncoder.encode(platform, "UTF-8")).getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(janusUrl).openConnection();
			conn.setConnectTimeout(10000);
			// A timeout throws SocketTimeoutException, an IOException, and so leaves 1003.
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			
			// Reading the status is what sends the request and waits for the answer.
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "GetJanusToken: HTTP " + status);
				setErrorCode(slot, status);
				return null;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			// Only the first line is the token; for example "abc \n" yields "abc".
			String token = in.readLine();
			in.close();
			if (token == null || token.trim().length() == 0) {
				setErrorCode(slot, 1000);
				return null;
			}
			return token.trim();
		} catch (IOException e) {
			Log.e(TAG, "GetJanusToken: " + e);
			setErrorCode(slot, 1003);
			return null;
		} finally {
			// Runs on every path, including the early returns.
			if (conn != null)
				conn.disconnect();
		}
	}
	
	static int SetOfflineUserCredential(String user, String token)
	{
		boolean saved = Prefs.get(contextRef.get()).edit()
				.putString("RandomUserID", user)
				.putString("RandomUserToken", token)
				.commit();
		// commit returns false when the write failed.
		return saved ? 0 : -1;
	}
	
	static void setErrorCode(int slot, int code)
	{
		errorCodes[slot] = code;
	}
	
	static int getErrorCode(int slot)
	{
		return errorCodes[slot];
	}
	
	void notifyResult(int request, int result)
	{
		// Clears lastExtras, so stale extras from an earlier result don't linger.
		notifyResultWithExtras(request, result, null);
	}
	
	void notifyResultWithExtras(int request, int result, Bundle extras)
	{
		Log.d(TAG, "request " + request + " result " + result + (extras != null ? " " + extras : ""));
		// Written before the volatile lastResult, so a thread that sees the new lastResult also
		// sees these extras.
		lastExtras = extras;
		lastResult = Integer.valueOf(result);
	}
}
