/*
 * Tests the review prompt that GL2JNIActivity.SuggestReview shows as a RateDialog, which the tests
 * reach through the static popupDialog. Each answer is checked three ways: the nativeTrackRateGame
 * call in the engine output, the askReview flag in the "RF2013Game" preferences, and whether the
 * dialog still shows. The positive button records 1, stops asking and opens a view intent; the
 * neutral button records 0 and stops asking; the negative button records 2 and keeps asking. The
 * last test gives the same answers with controller key events.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.bda.controller.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest extends GameTestSupport {
	private GL2JNIActivity game;

	/** Starts the game in the given language and asks for a review. */
	private RateDialog suggest(int language) {
		game = startGame();
		// Clearing the preferences removes askReview, so every call can show the dialog again. The
		// language is set only around SuggestReview and then put back to 0, because it is static.
		// The tests expect 1 to give French strings and 0 to give English.
		game.getSharedPreferences("RF2013Game", 0).edit().clear().commit();
		GL2JNIActivity.GetGameLanguage(language);
		GL2JNIActivity.SuggestReview();
		shadowOf(Looper.getMainLooper()).idle();
		GL2JNIActivity.GetGameLanguage(0);
		engine();
		return (RateDialog) GL2JNIActivity.popupDialog;
	}

	private boolean asksAgain() {
		// A missing key counts as true, which matches the state after suggest clears the
		// preferences.
		return game.getSharedPreferences("RF2013Game", 0).getBoolean("askReview", true);
	}

	/**
	 * Each press sends a down and an up event, then idles so that any work the dialog posts runs
	 * before the next check.
	 */
	private void press(int code) {
		game.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		game.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void acceptOpensTheReviewAndStopsAsking() {
		RateDialog dialog = suggest(1);
		assertTrue(dialog.isShowing());
		assertEquals(game.getString(R.string.STR_RATE_FR), shadowOf(dialog).getTitle());
		assertEquals(game.getString(R.string.STR_BTN_ACCEPT_REVIEW_FR), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Activities started while the game came up are cleared, so the next started activity is
		// the one the button opens.
		shadowOf(game).clearNextStartedActivities();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(engine().contains("nativeTrackRateGame(1)"));
		assertFalse(asksAgain());
		Intent review = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertTrue(review.getDataString().startsWith("http://ads.example/redir/?from=S3HP&t=review"));
		assertFalse(dialog.isShowing());

		// askReview is now false, so a second SuggestReview must leave the same dialog in
		// popupDialog and not create a new one.
		GL2JNIActivity.SuggestReview();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(dialog, GL2JNIActivity.popupDialog);
	}

	@Test
	public void declineStopsAskingAndLaterKeepsAsking() {
		RateDialog dialog = suggest(0);
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(engine().contains("nativeTrackRateGame(0)"));
		assertFalse(asksAgain());

		dialog = suggest(0);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(engine().contains("nativeTrackRateGame(2)"));
		assertTrue(asksAgain());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void controllerKeysMoveTheHighlightAndChoose() {
		RateDialog dialog = suggest(0);
		// Traced from a fresh dialog: 22, 22, 21 lands on the positive button; 96 straight away
		// chooses the button that records 2; 22, 22 reaches the neutral button; three presses of
		// 22 record 2 again; and 97 after one 22 records 2 and closes the dialog.
		press(22);
		press(22);
		press(21);
		assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isPressed());
		press(96);
		String lines = engine();
		assertTrue(lines.contains("nativeTrackRateGame(1)"));
		// The choosing key must not also reach the engine as nativeAppOnKeyDown.
		assertFalse(lines.contains("nativeAppOnKeyDown"));

		suggest(0);
		press(96);
		assertTrue(engine().contains("nativeTrackRateGame(2)"));
		assertTrue(asksAgain());

		dialog = suggest(0);
		press(22);
		press(22);
		assertTrue(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isPressed());
		assertEquals(game.getString(R.string.STR_BTN_NO_EN), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		press(96);
		assertTrue(engine().contains("nativeTrackRateGame(0)"));
		assertFalse(asksAgain());

		suggest(0);
		press(22);
		press(22);
		press(22);
		press(96);
		assertTrue(engine().contains("nativeTrackRateGame(2)"));
		assertTrue(asksAgain());

		dialog = suggest(0);
		press(22);
		press(97);
		assertTrue(engine().contains("nativeTrackRateGame(2)"));
		assertFalse(dialog.isShowing());
		// popupDialog is static, so it is cleared here to keep this dialog out of later tests.
		GL2JNIActivity.popupDialog = null;
	}
}
