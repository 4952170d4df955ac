package com.solsatra.android.GAND.GloftS3HP;

import android.content.Intent;

import com.solsatra.android.GAND.GloftS3HP.installer.GameInstaller;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game from its launcher intent with the data installed, and records the lines that
 * the engine stand-in prints.
 */
public abstract class GameTestSupport {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream original;

	@Before
	public final void capture() {
		original = System.out;
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public final void release() {
		System.setOut(original);
	}

	/** What was printed since the last call. */
	protected final String engine() {
		String lines = printed.toString();
		printed.reset();
		return lines;
	}

	protected static ActivityController<GL2JNIActivity> launch() {
		GameInstaller.sbStarted = true;
		GL2JNIActivity.popupDialog = null;
		return Robolectric.buildActivity(GL2JNIActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
	}

	protected static GL2JNIActivity startGame() {
		return launch().get();
	}
}
