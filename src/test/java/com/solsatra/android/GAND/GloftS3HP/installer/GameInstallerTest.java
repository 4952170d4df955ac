/*
 * Tests GameInstaller, the activity that fetches the game's data file from the dataUrl extra,
 * which a DataServer serves on loopback. The first test follows the launcher path: the game asks
 * for the installer, the installer answers 1 and leaves the file in the folder named by the
 * SDFolder preference, and the game takes the answer. The second test covers a bad checksum and a
 * missing server; each ends in an error dialog and the answer 0. The third test calls the HTTP
 * range fetch and the checksum helper directly. sbStarted is static, so it is reset after each
 * test.
 */
package com.solsatra.android.GAND.GloftS3HP.installer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solsatra.android.GAND.GloftS3HP.GL2JNIActivity;
import com.solsatra.android.GAND.GloftS3HP.installer.utils.HttpClient;
import com.solsatra.android.GAND.GloftS3HP.installer.utils.MD5;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameInstallerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void reset() {
		GameInstaller.sbStarted = false;
	}

	private static byte[] data(int size) {
		byte[] bytes = new byte[size];
		// Seeding with the size means a given size always gives the same data.
		new Random(size).nextBytes(bytes);
		return bytes;
	}

	/** Starts the installer and runs the main looper until it finishes or shows its error. */
	private static ActivityController<GameInstaller> install(Intent intent) throws InterruptedException {
		ActivityController<GameInstaller> installer = Robolectric.buildActivity(GameInstaller.class, intent).setup();
		// Each round sleeps 10 ms of real time so work off the main thread can progress, then
		// advances the main looper by 100 ms. There are at most 1500 rounds, about 15 seconds of
		// waiting, and the loop stops early once the installer is finishing or an error dialog is
		// showing.
		for (int i = 0; i < 1500 && !installer.get().isFinishing() && !errorShown(); ++i) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return installer;
	}

	private static boolean errorShown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing();
	}

	@Test
	public void gameStartsOnceTheFileIsFetchedJoinedAndCheckedAndTheNextStartAnswersAtOnce() throws Exception {
		File folder = new File(app.getFilesDir(), "sd");
		app.getSharedPreferences("GL2JNIActivityPrefs", 0).edit().putString("SDFolder", folder.getPath()).commit();
		// 3 * 1048576 + 12345 is 3158073 bytes, just over 3 MiB, so the size is not a whole number
		// of mebibytes.
		byte[] file = data(3 * 1048576 + 12345);
		DataServer server = new DataServer(file);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("dataUrl", server.start());
		GL2JNIActivity game = Robolectric.buildActivity(GL2JNIActivity.class, launcher).setup().get();
		Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
		GameInstaller installer;
		try {
			installer = install(request).get();
		}
		finally {
			server.stop();
		}
		assertTrue(installer.isFinishing());
		assertEquals(1, shadowOf(installer).getResultCode());
		// The folder must hold only the data file, and its bytes must match what was served.
		assertArrayEquals(new String[] { GL2JNIActivity.getOBBFilename() }, folder.list());
		assertArrayEquals(file, Files.readAllBytes(new File(folder, GL2JNIActivity.getOBBFilename()).toPath()));
		shadowOf(game).receiveResult(request, 1, shadowOf(installer).getResultIntent());
		assertTrue(game.gameInitialized);

		// The server is already stopped at this point, so an immediate answer of 1 shows the
		// installer finds the installed file without fetching it.
		GameInstaller again = Robolectric.buildActivity(GameInstaller.class, request).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(1, shadowOf(again).getResultCode());
	}

	@Test
	public void wrongChecksumOrNoServerAnswersZeroWithTheErrorNumbers() throws Exception {
		// The server is given a checksum that does not match its data, so the check after the
		// download must fail with 563.
		DataServer server = new DataServer(data(1048576 + 1), "0123456789abcdef0123456789abcdef");
		Intent intent = new Intent().putExtra("dataUrl", server.start());
		try {
			assertFailed(install(intent), "563");
		}
		finally {
			server.stop();
		}
		// The failed download must not be left in the files folder.
		assertFalse(new File(app.getFilesDir(), GL2JNIActivity.getOBBFilename()).exists());
		// Run again after the server has stopped, the installer must fail with 560.
		assertFailed(install(intent), "560");
	}

	@Test
	public void rangeBaseFlagDefaultAndUnreadableFileChecksumHoldInTheFetch() throws Exception {
		byte[] file = data(4096);
		DataServer server = new DataServer(file);
		HttpClient client = new HttpClient();
		try {
			// The first byte read must be file[105], so the two numbers are added to give the
			// start of the range.
			InputStream in = client.openRangeFrom(server.start(), 5, 100);
			assertArrayEquals(Arrays.copyOfRange(file, 105, 121), in.readNBytes(16));
			// The default passed in, false, must come back here.
			assertFalse(client.getHeaderFlag("Compressed", false));
			client.close();
		}
		finally {
			server.stop();
		}
		// A file that does not exist must give false and not throw.
		assertFalse(MD5.isValidChecksum(new File(app.getFilesDir(), "missing").getPath(), ""));
	}

	private static void assertFailed(ActivityController<GameInstaller> installer, String errors) {
		// The latest alert dialog is taken as the installer's error. Its message must end with the
		// error numbers, and the installer must hold result 0 before the button is pressed. After
		// the button the installer must be finishing, and destroying it must leave sbStarted
		// false.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Error: " + errors));
		assertEquals(0, shadowOf(installer.get()).getResultCode());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(installer.get().isFinishing());
		installer.destroy();
		assertFalse(GameInstaller.sbStarted);
	}
}
