// Plain stand-in for the billing server's client: the server can't be reached, so every step is
// answered unpaid.
package com.solsatra.android.GAND.GloftS3HP.GLUtils;

import com.solsatra.android.GAND.GloftS3HP.billing.common.AModel;

public final class XPlayer {
	private String setupData;

	public XPlayer(Device device, AModel model) {
	}

	public void setup(String data) {
		setupData = data;
	}

	public void sendRequest(int step) {
		System.out.println("XPlayer.sendRequest(" + step + ", " + setupData + "): unpaid");
	}
}
