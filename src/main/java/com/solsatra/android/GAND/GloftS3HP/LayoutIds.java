/*
 * Holds five consecutive integer values in private static fields that only this class can read.
 */
package com.solsatra.android.GAND.GloftS3HP;

/**
 * Resource ids kept as raw values.
 */
public final class LayoutIds {
	private static int firstResId = 2130968576;

	private static int secondResId = 2130968577;

	private static int thirdResId = 2130968578;

	private static int fourthResId = 2130968579;

	private static int fifthResId = 2130968580;
}
