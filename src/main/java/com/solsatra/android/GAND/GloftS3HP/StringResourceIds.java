/*
 * Holds 35 private static int fields, each named after its own value in lowercase hex, covering
 * 0x7F080000 through 0x7F080022 with no gaps. The initializers run in declaration order, which is
 * not numeric order.
 */
package com.solsatra.android.GAND.GloftS3HP;

public final class StringResourceIds {
    /**
     * Declaration order carries no meaning for the values. Each initializer is a constant, so
     * reordering these lines changes nothing.
     */
    private static int stringId7f080000 = 0x7F080000;
    /**
     * For example, the second declared field holds 0x7F08001B, which is 27 above 0x7F080000.
     */
    private static int stringId7f08001b = 0x7F08001B;
    private static int stringId7f08001c = 0x7F08001C;
    private static int stringId7f080021 = 0x7F080021;
    private static int stringId7f080022 = 0x7F080022;
    private static int stringId7f08000b = 0x7F08000B;
    private static int stringId7f080002 = 0x7F080002;
    private static int stringId7f08000e = 0x7F08000E;
    private static int stringId7f08000d = 0x7F08000D;
    private static int stringId7f08000a = 0x7F08000A;
    private static int stringId7f08000c = 0x7F08000C;
    private static int stringId7f08000f = 0x7F08000F;
    private static int stringId7f080012 = 0x7F080012;
    private static int stringId7f080010 = 0x7F080010;
    private static int stringId7f080011 = 0x7F080011;
    private static int stringId7f080003 = 0x7F080003;
    private static int stringId7f080014 = 0x7F080014;
    private static int stringId7f080015 = 0x7F080015;
    private static int stringId7f080013 = 0x7F080013;
    private static int stringId7f080004 = 0x7F080004;
    private static int stringId7f080006 = 0x7F080006;
    private static int stringId7f080009 = 0x7F080009;
    private static int stringId7f080005 = 0x7F080005;
    private static int stringId7f080007 = 0x7F080007;
    private static int stringId7f080001 = 0x7F080001;
    private static int stringId7f080008 = 0x7F080008;
    private static int stringId7f080016 = 0x7F080016;
    private static int stringId7f080017 = 0x7F080017;
    private static int stringId7f080018 = 0x7F080018;
    private static int stringId7f080019 = 0x7F080019;
    private static int stringId7f08001a = 0x7F08001A;
    private static int stringId7f08001d = 0x7F08001D;
    private static int stringId7f08001e = 0x7F08001E;
    private static int stringId7f08001f = 0x7F08001F;
    /**
     * Being private and not final, these are plain static variables that only code inside this
     * class can name.
     */
    private static int stringId7f080020 = 0x7F080020;
}
