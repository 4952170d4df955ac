/*
 * Declares a public, final class with no fields or methods.
 */
package com.solsatra.android.GAND.GloftS3HP;

public final class EmptyHolder {
}
