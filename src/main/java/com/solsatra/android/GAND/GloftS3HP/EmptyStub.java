/*
 * Declares a final class with no members beyond the default constructor.
 */
package com.solsatra.android.GAND.GloftS3HP;

final class EmptyStub {
}
