/*
 * Holds five private static int fields, 0x7F070000 through 0x7F070004, each named after its value
 * and set in the static block.
 */
package com.solsatra.android.GAND.GloftS3HP;

public final class DimenResourceIds {
	private static int dimenId7f070000;
	private static int dimenId7f070001;
	private static int dimenId7f070003;
	private static int dimenId7f070004;
	private static int dimenId7f070002;

	static {
		dimenId7f070000 = 0x7F070000;
		dimenId7f070001 = 0x7F070001;
		dimenId7f070003 = 0x7F070003;
		dimenId7f070004 = 0x7F070004;
		dimenId7f070002 = 0x7F070002;
	}
}
