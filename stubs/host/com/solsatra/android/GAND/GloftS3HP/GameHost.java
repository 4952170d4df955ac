// The host of the README's start command, in place of a device: Robolectric launches the game from
// its launcher intent with the data server's stand-in on loopback, runs the installer that the game
// asks for and hands its answer back, then prints what the screen holds. A second start finds the
// data installed.
package com.solsatra.android.GAND.GloftS3HP;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsatra.android.GAND.GloftS3HP.installer.DataServer;
import com.solsatra.android.GAND.GloftS3HP.installer.GameInstaller;

import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GameHost {
	@Test
	public void start() throws Exception {
		byte[] data = new byte[3 * 1048576 + 12345];
		new Random(1).nextBytes(data);
		DataServer server = new DataServer(data);
		String url = server.start();
		try {
			for (int run = 1; run <= 2; run++) {
				System.out.println("== start " + run);
				GameInstaller.sbStarted = false;
				Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("dataUrl", url);
				GL2JNIActivity game = Robolectric.buildActivity(GL2JNIActivity.class, launcher).setup().get();
				ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
				if (request != null) {
					GameInstaller installer = Robolectric.buildActivity(GameInstaller.class, request.intent).setup().get();
					for (int i = 0; i < 3000 && !installer.isFinishing(); ++i) {
						Thread.sleep(10);
						shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					}
					int answer = shadowOf(installer).getResultCode();
					System.out.println("installer answered " + answer);
					shadowOf(game).receiveResult(request.intent, answer, shadowOf(installer).getResultIntent());
				}
				System.out.println(game.isFinishing() ? "the game closed" : "screen:");
				if (!game.isFinishing()) {
					print(game.findViewById(android.R.id.content), "  ");
				}
			}
		} finally {
			server.stop();
		}
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
		if (view.getBackground() instanceof ColorDrawable) {
			line += String.format(" background #%08x", ((ColorDrawable) view.getBackground()).getColor());
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			line += " image " + view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
