/*
 * Builds a frame holding a full-size WebView with a close button laid over its top right corner.
 * RedirectClient watches each navigation until the page reaches the redirect address. The listener
 * hears exactly one outcome from the redirect or from a load error, and the dialog is then
 * dismissed.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a Facebook dialog page in a WebView, with a close button in the corner. The page ends by
 * loading the redirect address: its parameters go to onComplete, or an "error" parameter to
 * onSessionChanged. The close button reports onCancel.
 */
final class FbDialog extends Dialog {

	public FacebookSessionListener listener;
	private String url;

	FbDialog(Context context, String url, FacebookSessionListener listener) {
		super(context);
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout layout = new FrameLayout(getContext());

		WebView webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new RedirectClient());
		layout.addView(webView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView closeButton = new ImageView(getContext());
		closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		closeButton.setOnClickListener(new FbDialogClickListener(this));
		layout.addView(closeButton, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));

		setContentView(layout);
		// Loading starts only after the layout is installed, so redirects always find the client
		// in place.
		webView.loadUrl(url);
	}

	private final class RedirectClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String loading) {
			// Returning false lets the WebView load every other page itself, including the
			// dialog's own pages.
			if (!loading.startsWith(Facebook.REDIRECT_URI)) {
				return false;
			}
			Uri redirect = Uri.parse(loading);
			Bundle values = new Bundle();
			// Only the query part is read, not anything after '#'. For a repeated key,
			// getQueryParameter gives its first value.
			for (String key : redirect.getQueryParameterNames()) {
				values.putString(key, redirect.getQueryParameter(key));
			}
			// For example, a redirect ending in "?error=access_denied" produces a
			// FacebookException whose message is "access_denied".
			String error = values.getString("error");
			if (error == null) {
				listener.onComplete(values);
			} else {
				listener.onSessionChanged(new FacebookException(error));
			}
			// Dismisses after the listener has run. Returning true stops the WebView from loading
			// the redirect address.
			dismiss();
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			// Reports the description, failing address and error code together, then closes, so a
			// failed load never leaves an empty dialog open.
			listener.onError(new GameException(description, failingUrl, errorCode));
			dismiss();
		}
	}
}
