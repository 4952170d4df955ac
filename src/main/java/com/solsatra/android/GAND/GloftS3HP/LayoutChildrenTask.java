/*
 * Resizes every child of the static ad layout to the banner size, centers it horizontally and
 * places it near the bottom of the screen, then passes the laid-out container to the ad server.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * This task is used to lay out the children of the ads layout.
 */
final class LayoutChildrenTask implements Runnable {
	@Override
	public final void run() {
		for (int i = 0; i < GL2JNIActivity.adLayout.getChildCount(); ++i) {
			View ad = GL2JNIActivity.adLayout.getChildAt(i);
			AbsoluteLayout.LayoutParams bParam = (AbsoluteLayout.LayoutParams) ad.getLayoutParams();
			bParam.width = GL2JNIActivity.bannerWidth;
			bParam.height = GL2JNIActivity.bannerHeight;
			// Example: screen width 800 and banner width 320 give x = 240.
			bParam.x = (GL2JNIActivity.screenWidth - GL2JNIActivity.bannerWidth) / 2;
			// The smaller device offset of 23 applies only when both substrings match; otherwise
			// firmware "3.1" lifts the banner by 50 pixels.
			if ((GL2JNIActivity.deviceManufacturerLower.indexOf("amazon") == -1) || (GL2JNIActivity.deviceModelLower.indexOf("fire") == -1)) {
				if (GL2JNIActivity.firmwareVersion.compareTo("3.1") == 0) {
					bParam.y = GL2JNIActivity.screenHeight - GL2JNIActivity.bannerHeight - 50;
				} else {
					bParam.y = GL2JNIActivity.screenHeight - GL2JNIActivity.bannerHeight;
				}
			} else {
				bParam.y = GL2JNIActivity.screenHeight - GL2JNIActivity.bannerHeight - 23;
			}

			ad.setLayoutParams(bParam);
		}

		GL2JNIActivity.adServer.updateLayout(GL2JNIActivity.adLayout);
	}
}
