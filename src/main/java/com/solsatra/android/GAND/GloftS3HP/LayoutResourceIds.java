/*
 * Holds 28 private static int fields with values 0x7F030000 through 0x7F03001B, one per step. Each
 * is named after its own value in lowercase hex and is set by its inline initializer when the
 * class initializes.
 */
package com.solsatra.android.GAND.GloftS3HP;

public final class LayoutResourceIds {
    /**
     * The fields are not final, so they are ordinary static variables rather than constants. Being
     * private, they can be named only inside this class.
     */
    private static int layoutId7f030000 = 0x7F030000;
    private static int layoutId7f030001 = 0x7F030001;
    private static int layoutId7f030002 = 0x7F030002;
    private static int layoutId7f030003 = 0x7F030003;
    private static int layoutId7f030004 = 0x7F030004;
    private static int layoutId7f030005 = 0x7F030005;
    private static int layoutId7f030006 = 0x7F030006;
    private static int layoutId7f030007 = 0x7F030007;
    private static int layoutId7f030008 = 0x7F030008;
    private static int layoutId7f030009 = 0x7F030009;
    private static int layoutId7f03000a = 0x7F03000A;
    private static int layoutId7f03000b = 0x7F03000B;
    private static int layoutId7f03000c = 0x7F03000C;
    private static int layoutId7f03000d = 0x7F03000D;
    private static int layoutId7f03000e = 0x7F03000E;
    private static int layoutId7f03000f = 0x7F03000F;
    private static int layoutId7f030010 = 0x7F030010;
    private static int layoutId7f030011 = 0x7F030011;
    private static int layoutId7f030012 = 0x7F030012;
    private static int layoutId7f030013 = 0x7F030013;
    private static int layoutId7f030014 = 0x7F030014;
    private static int layoutId7f030015 = 0x7F030015;
    private static int layoutId7f030016 = 0x7F030016;
    private static int layoutId7f030017 = 0x7F030017;
    private static int layoutId7f030018 = 0x7F030018;
    private static int layoutId7f030019 = 0x7F030019;
    private static int layoutId7f03001a = 0x7F03001A;
    /**
     * 0x1B is 27, so the last value is 27 above the first.
     */
    private static int layoutId7f03001b = 0x7F03001B;
}
