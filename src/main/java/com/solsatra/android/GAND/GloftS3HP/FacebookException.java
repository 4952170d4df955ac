package com.solsatra.android.GAND.GloftS3HP;

/**
 * An error reported by the Facebook service, such as a refused sign-in or a dialog page that
 * returned an "error" parameter.
 */
public final class FacebookException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookException(String message) {
		super(message);
	}
}
