/*
 * Declares callbacks for a rate choice and a remind-later choice.
 */
package com.solsatra.android.GAND.GloftS3HP;

public interface RateDialogCallback {
	public void onRateSelected();
	public void onRemindLater();
}
