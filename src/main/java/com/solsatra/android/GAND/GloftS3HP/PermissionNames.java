package com.solsatra.android.GAND.GloftS3HP;

/**
 * Permission names used by the app.
 */
public final class PermissionNames {
	// Permission for accessing shared data.
	private static String sharedDataPermission = "glshare.permission.ACCESS_SHARED_DATA";

	// Permission for receiving C2D messages.
	private static String c2dMessagePermission = "com.solsatra.android.GAND.GloftS3HP.permission.C2D_MESSAGE";
}
