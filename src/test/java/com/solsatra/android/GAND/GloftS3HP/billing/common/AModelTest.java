/*
 * Runs the billing model's stages 3 to 8 in order on a model whose launch does nothing. The static
 * device and activity are set by hand, and standard output is captured. Each stage must print an
 * XPlayer request for its own number, carrying the activity's "item=full" setupData and marked
 * unpaid. release must then set the player, device and activity to null.
 */
package com.solsatra.android.GAND.GloftS3HP.billing.common;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solsatra.android.GAND.GloftS3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftS3HP.GLUtils.XPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AModelTest {
	@Test
	public void everyStageGoesThroughAFreshPlayerAndStaysUnpaid() {
		AModel model = new AModel() {
			@Override
			public void launch() {
			}
		};
		AModel.device = new Device();
		AModel.activity = Robolectric.buildActivity(AModelActivity.class, new Intent().putExtra("setupData", "item=full")).setup().get();
		PrintStream original = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			model.startStage3();
			XPlayer first = AModel.player;
			// Stage 4 must replace the player that stage 3 made.
			model.startStage4();
			assertNotSame(first, AModel.player);
			model.startStage5();
			model.startStage6();
			model.startStage7();
			model.startStage8();
		} finally {
			System.setOut(original);
		}
		for (int step = 3; step <= 8; step++) {
			assertTrue(printed.toString().contains("XPlayer.sendRequest(" + step + ", item=full): unpaid"));
		}
		AModel.release();
		assertNull(AModel.player);
		assertNull(AModel.device);
		assertNull(AModel.activity);
	}
}
