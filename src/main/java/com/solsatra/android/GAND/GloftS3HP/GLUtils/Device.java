package com.solsatra.android.GAND.GloftS3HP.GLUtils;

import com.solsatra.android.GAND.GloftS3HP.GL2JNIActivity;

/**
 * The device a promo or billing request comes from.
 */
public class Device {
	public static String getDeviceId() {
		return GL2JNIActivity.getIdentifier();
	}
}
