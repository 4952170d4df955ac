package com.solsatra.android.GAND.GloftS3HP;

/**
 * This task shows the welcome screen when its page loaded, else the bad network toast first.
 */
final class PresentWelcomeScreenTask implements Runnable {
	@Override
	public final void run() {
		if (SplashScreenDialog.hasContent) {
			GL2JNIActivity.splashDialog.show();
		} else {
			new BadNetworkToastTask().run();
		}
	}
}
