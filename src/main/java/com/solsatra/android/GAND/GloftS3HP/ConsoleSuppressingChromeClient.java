/*
 * Returns true from onConsoleMessage, so the WebView treats every console message as handled.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * A WebChromeClient that swallows all console messages.
 */
final class ConsoleSuppressingChromeClient extends WebChromeClient {
	private IGPFreemiumActivity activity;

	ConsoleSuppressingChromeClient(IGPFreemiumActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      // No message content is inspected; the result is the same for every message.
      return true;
    }
}
