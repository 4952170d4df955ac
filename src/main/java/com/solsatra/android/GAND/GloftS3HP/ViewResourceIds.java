/*
 * Holds 20 private static int fields covering 0x7F0A0000 through 0x7F0A0013 with no gaps. Each is
 * named after its own value in lowercase hex and is assigned in the static block when the class
 * initializes.
 */
package com.solsatra.android.GAND.GloftS3HP;

public final class ViewResourceIds {
	/**
	 * The fields hold 0 until the static block runs, and it runs once, on first initialization of
	 * the class.
	 */
	private static int viewId7f0a0001;
	private static int viewId7f0a0002;
	private static int viewId7f0a0003;
	private static int viewId7f0a0000;
	private static int viewId7f0a0008;
	private static int viewId7f0a0005;
	private static int viewId7f0a0004;
	private static int viewId7f0a0006;
	private static int viewId7f0a0007;
	private static int viewId7f0a000d;
	private static int viewId7f0a000c;
	private static int viewId7f0a0009;
	private static int viewId7f0a0013;
	private static int viewId7f0a0011;
	private static int viewId7f0a000a;
	private static int viewId7f0a0010;
	private static int viewId7f0a0012;
	private static int viewId7f0a000e;
	private static int viewId7f0a000b;
	private static int viewId7f0a000f;

	static {
		// Assignments follow the declaration order above, not numeric order; for example,
		// 0x7F0A0001 is set before 0x7F0A0000.
		viewId7f0a0001 = 0x7F0A0001;
		viewId7f0a0002 = 0x7F0A0002;
		viewId7f0a0003 = 0x7F0A0003;
		viewId7f0a0000 = 0x7F0A0000;
		viewId7f0a0008 = 0x7F0A0008;
		viewId7f0a0005 = 0x7F0A0005;
		viewId7f0a0004 = 0x7F0A0004;
		viewId7f0a0006 = 0x7F0A0006;
		viewId7f0a0007 = 0x7F0A0007;
		viewId7f0a000d = 0x7F0A000D;
		viewId7f0a000c = 0x7F0A000C;
		viewId7f0a0009 = 0x7F0A0009;
		viewId7f0a0013 = 0x7F0A0013;
		viewId7f0a0011 = 0x7F0A0011;
		viewId7f0a000a = 0x7F0A000A;
		viewId7f0a0010 = 0x7F0A0010;
		viewId7f0a0012 = 0x7F0A0012;
		viewId7f0a000e = 0x7F0A000E;
		viewId7f0a000b = 0x7F0A000B;
		viewId7f0a000f = 0x7F0A000F;
	}
}
