package com.solsatra.android.GAND.GloftS3HP.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the promo server's query for its data parameter (enc=1) in URL-safe Base64.
 */
public class Encrypter {
	public static String crypt(String params) {
		return Base64.encodeToString(params.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
