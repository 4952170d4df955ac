package com.solsatra.android.GAND.GloftS3HP.billing.common;

import android.app.Activity;

/**
 * The billing screen; it carries the setup data it was launched with.
 */
public class AModelActivity extends Activity {
	public String getSetupData() {
		return getIntent().getStringExtra("setupData");
	}
}
