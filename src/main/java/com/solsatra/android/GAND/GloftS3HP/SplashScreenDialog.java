package com.solsatra.android.GAND.GloftS3HP;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The welcome screen: a dialog over the game holding a web view of the welcome page. The page is
 * loaded only after the server answers "1" to its check (see SplashLoadTask).
 */
public class SplashScreenDialog extends Dialog {
	static volatile boolean gIsLoading = false;
	static volatile boolean gIsLoadingFinished = false;
	static boolean suppressNetworkToast = false;
	static int languageIndex = 0;
	static boolean loadStarted = false;
	static String[] languageCodes = { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CH", "BR", "RU" };
	static int displayWidth = 0;
	static volatile boolean hasContent = false;
	static WebView webView;
	/** The welcome page with the fields SplashLoadTask fills; a run can point it at another server. */
	static String urlTemplate = "http://welcome.example/splash/?game=FROM&ver=VERSION&lg=LANG&country=COUNTRY&d=DEVICE&f=FIRMWARE&udid=UDIDPHONE";
	String url;

	SplashScreenDialog(Activity activity, int index) {
		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		languageIndex = index;
		displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new SplashWebViewClient());
		setContentView(webView);
	}

	/**
	 * The phone's device id, or null when there is none.
	 */
	final String getDeviceId() {
		return GL2JNIActivity.getIMEI();
	}

	/**
	 * The body of a GET of url, or null when it fails.
	 */
	static String getHttpResponse(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					body.write(buffer, 0, read);
				}
				in.close();
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Checks and loads the page off the UI thread; loading lasts until the page has finished or
	 * onLoadFailed.
	 */
	final void load(int index, String from) {
		gIsLoading = true;
		gIsLoadingFinished = false;
		hasContent = false;
		new Thread(new SplashLoadTask(this, index, from)).start();
	}

	final void onLoadFailed() {
		hasContent = false;
		gIsLoading = false;
		gIsLoadingFinished = true;
	}

	final class SplashWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String link) {
			// "screen:NAME" opens the game screen NAME and "close:" closes the welcome screen; other
			// links load in the page.
			if (link.startsWith("screen:")) {
				GL2JNIActivity.instance.callSplashScreen(link.substring("screen:".length()));
				dismiss();
				return true;
			}
			if (link.startsWith("close:")) {
				dismiss();
				return true;
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String page) {
			gIsLoading = false;
			gIsLoadingFinished = true;
		}
	}
}
