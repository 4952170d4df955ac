/*
 * Base for billing models that share static state across every instance: one player, the current
 * step, the device and the activity. Each startStage method replaces the player with a new XPlayer
 * built from the device and this model, configures it with the activity's setup data, stores the
 * stage number in step and sends that request. device and activity must be set before any stage
 * starts. release clears them, so a later stage call throws NullPointerException at
 * activity.getSetupData.
 */
package com.solsatra.android.GAND.GloftS3HP.billing.common;

import com.solsatra.android.GAND.GloftS3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftS3HP.GLUtils.XPlayer;

public abstract class AModel {	
	public static boolean enabled = false;

	protected static XPlayer player;
	protected static int step;
	
	protected static Device device;
	protected static AModelActivity activity;
	
	private AModel model;

	public abstract void launch();

	private static void buyFullSMS() {}
	private static void buyFullVersion() {}
	
	private static void FailSMSbyTime() {}
	private static void MRCFullVersion() {}
	
	public static void release() {
		player    = null;
		device   = null;
		activity = null;
	}
	

	public final void startStage3() {
		player = new XPlayer(device, this);
		player.setup(activity.getSetupData());
		step = 3;
		player.sendRequest(step);
	}
	
	public final void startStage4() {
		player = new XPlayer(device, this);
		player.setup(activity.getSetupData());
		step = 4;
		player.sendRequest(step);
	}
	
	public final void startStage5() {
		player = new XPlayer(device, this);
		player.setup(activity.getSetupData());
		step = 5;
		player.sendRequest(step);
	}
	
	public final void startStage8() {
		player = new XPlayer(device, this);
		player.setup(activity.getSetupData());
		step = 8;
		player.sendRequest(step);
	}
	
	public final void startStage6() {
		player = new XPlayer(device, this);
		player.setup(activity.getSetupData());
		step = 6;
		player.sendRequest(step);
	}
	
	public final void startStage7() {
		player = new XPlayer(device, this);
		player.setup(activity.getSetupData());
		step = 7;
		player.sendRequest(step);
	}
}
