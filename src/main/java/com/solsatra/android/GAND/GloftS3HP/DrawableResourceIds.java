/*
 * Holds 63 private static int fields whose values run from 0x7F020000 to 0x7F02003E in steps of
 * one. Each field name ends in its own value in lowercase hex. The inline initializers run in
 * textual order when the class is first initialized, and nothing else in this class assigns them.
 */
package com.solsatra.android.GAND.GloftS3HP;

/**
 * Being final, the class cannot be subclassed. It declares no constructor or methods, so it has
 * only the default constructor, and its private fields can be named only from inside it.
 */
public final class DrawableResourceIds {
    /**
     * The fields are not final, so each is an ordinary mutable static variable rather than a
     * compile-time constant that javac could inline.
     */
    private static int drawableId7f020000 = 0x7F020000;
    private static int drawableId7f020001 = 0x7F020001;
    private static int drawableId7f020002 = 0x7F020002;
    private static int drawableId7f020003 = 0x7F020003;
    private static int drawableId7f020004 = 0x7F020004;
    private static int drawableId7f020005 = 0x7F020005;
    private static int drawableId7f020006 = 0x7F020006;
    private static int drawableId7f020007 = 0x7F020007;
    private static int drawableId7f020008 = 0x7F020008;
    private static int drawableId7f020009 = 0x7F020009;
    private static int drawableId7f02000a = 0x7F02000A;
    private static int drawableId7f02000b = 0x7F02000B;
    private static int drawableId7f02000c = 0x7F02000C;
    private static int drawableId7f02000d = 0x7F02000D;
    private static int drawableId7f02000e = 0x7F02000E;
    private static int drawableId7f02000f = 0x7F02000F;
    private static int drawableId7f020010 = 0x7F020010;
    private static int drawableId7f020011 = 0x7F020011;
    private static int drawableId7f020012 = 0x7F020012;
    private static int drawableId7f020013 = 0x7F020013;
    private static int drawableId7f020014 = 0x7F020014;
    private static int drawableId7f020015 = 0x7F020015;
    private static int drawableId7f020016 = 0x7F020016;
    private static int drawableId7f020017 = 0x7F020017;
    private static int drawableId7f020018 = 0x7F020018;
    private static int drawableId7f020019 = 0x7F020019;
    private static int drawableId7f02001a = 0x7F02001A;
    private static int drawableId7f02001b = 0x7F02001B;
    private static int drawableId7f02001c = 0x7F02001C;
    private static int drawableId7f02001d = 0x7F02001D;
    private static int drawableId7f02001e = 0x7F02001E;
    /**
     * For example, the suffix 7f02001f reads back as 0x7F02001F, which is the 32nd value counted
     * from 0x7F020000, since 0x1F is 31.
     */
    private static int drawableId7f02001f = 0x7F02001F;
    private static int drawableId7f020020 = 0x7F020020;
    private static int drawableId7f020021 = 0x7F020021;
    private static int drawableId7f020022 = 0x7F020022;
    private static int drawableId7f020023 = 0x7F020023;
    private static int drawableId7f020024 = 0x7F020024;
    private static int drawableId7f020025 = 0x7F020025;
    private static int drawableId7f020026 = 0x7F020026;
    private static int drawableId7f020027 = 0x7F020027;
    private static int drawableId7f020028 = 0x7F020028;
    private static int drawableId7f020029 = 0x7F020029;
    private static int drawableId7f02002a = 0x7F02002A;
    private static int drawableId7f02002b = 0x7F02002B;
    private static int drawableId7f02002c = 0x7F02002C;
    private static int drawableId7f02002d = 0x7F02002D;
    private static int drawableId7f02002e = 0x7F02002E;
    private static int drawableId7f02002f = 0x7F02002F;
    private static int drawableId7f020030 = 0x7F020030;
    private static int drawableId7f020031 = 0x7F020031;
    private static int drawableId7f020032 = 0x7F020032;
    private static int drawableId7f020033 = 0x7F020033;
    private static int drawableId7f020034 = 0x7F020034;
    private static int drawableId7f020035 = 0x7F020035;
    private static int drawableId7f020036 = 0x7F020036;
    private static int drawableId7f020037 = 0x7F020037;
    private static int drawableId7f020038 = 0x7F020038;
    private static int drawableId7f020039 = 0x7F020039;
    private static int drawableId7f02003a = 0x7F02003A;
    private static int drawableId7f02003b = 0x7F02003B;
    private static int drawableId7f02003c = 0x7F02003C;
    private static int drawableId7f02003d = 0x7F02003D;
    /**
     * The last value, 0x7F02003E, is 62 above the first, giving 63 values with no gaps or
     * duplicates.
     */
    private static int drawableId7f02003e = 0x7F02003E;
}
