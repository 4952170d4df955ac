/*
 * Sets the splash dialog's static language index and load flag, then fills the dialog's URL
 * template by replacing placeholder tokens with version, language code, country, source, device,
 * firmware and device id, appends the display width and strips spaces. It requests that URL with a
 * check parameter; only a reply of exactly "1" marks content present and loads the URL into the
 * static web view, any other reply or null calls onLoadFailed.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.os.Build;

import java.util.Locale;

/**
 * This task builds the splash screen URL, checks it and loads it into the splash web view.
 */
final class SplashLoadTask implements Runnable {

	private SplashScreenDialog dialog;
	private int index;
	private String from;

	SplashLoadTask(SplashScreenDialog dialog, int index, String from) {
		super();

		this.dialog = dialog;
		this.index = index;
		this.from = from;
	}

	@Override
	public final void run() {
		SplashScreenDialog.languageIndex = index;
		SplashScreenDialog.loadStarted = true;
		String udid = dialog.getDeviceId();
		// A null device id is replaced by a fixed placeholder.
		if (udid == null) {
			udid = "GLOFT_EMU_001";
		}

		String country = Locale.getDefault().getCountry();
		String device = Build.MANUFACTURER + "_" + Build.MODEL;
		String firmware = Build.VERSION.RELEASE;
		dialog.url = dialog.urlTemplate;
		dialog.url = dialog.url.replace("VERSION", "1.0.3");
		dialog.url = dialog.url.replace("LANG", SplashScreenDialog.languageCodes[SplashScreenDialog.languageIndex]);
		dialog.url = dialog.url.replace("COUNTRY", country);
		dialog.url = dialog.url.replace("FROM", from);
		dialog.url = dialog.url.replace("DEVICE", device);
		dialog.url = dialog.url.replace("FIRMWARE", firmware);
		dialog.url = dialog.url.replace("UDIDPHONE", udid);
		dialog.url = dialog.url + "&width=" + SplashScreenDialog.displayWidth;
		// Removes spaces from every part, so a model name containing a space is joined together.
		dialog.url = dialog.url.replaceAll(" ", "");
		String status = SplashScreenDialog.getHttpResponse(dialog.url + "&check=1");
		if (status != null) {
			if (status.equals("1")) {
				SplashScreenDialog.hasContent = true;
				SplashScreenDialog.webView.loadUrl(dialog.url);
			} else {
				dialog.onLoadFailed();
			}
		} else {
			dialog.onLoadFailed();
		}
	}
}
