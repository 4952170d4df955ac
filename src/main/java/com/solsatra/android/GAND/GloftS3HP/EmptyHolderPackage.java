/*
 * Declares a package-private final class with no fields or methods.
 */
package com.solsatra.android.GAND.GloftS3HP;

final class EmptyHolderPackage {
}
