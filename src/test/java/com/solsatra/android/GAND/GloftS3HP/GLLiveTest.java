/*
 * Tests the social-service hooks on GL2JNIActivity. Saved trophy indices travel to GLLiveActivity
 * as a comma-separated extra. A flag that isOpenGLLive clears when read decides whether a launch
 * proceeds. The user ID comes from shared preferences, and popup calls add layers to the content
 * view and print the service calls made.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftS3HP.GLiveHTML.GLLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLLiveTest extends GameTestSupport {
	@Test
	public void socialServiceOpensOnceWithTheSavedTrophies() {
		GL2JNIActivity game = startGame();
		// Clearing the preferences first makes 3 and 7 the only saved trophies.
		game.getSharedPreferences("RF2013Game", 0).edit().clear().commit();
		GL2JNIActivity.SaveTrophyIndex(3);
		GL2JNIActivity.SaveTrophyIndex(7);
		shadowOf(game).clearNextStartedActivities();
		GL2JNIActivity.launchGLLive(false);
		Intent live = shadowOf(game).getNextStartedActivity();
		assertEquals(GLLiveActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("3,7", live.getStringExtra("trophies"));
		assertFalse(live.hasExtra("quicklogin"));
		// While the earlier launch is still flagged, a further launch starts nothing. isOpenGLLive
		// returns true once and then false, and after that a launch with true proceeds and carries
		// quicklogin.
		GL2JNIActivity.launchGLLive(true);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(GL2JNIActivity.isOpenGLLive());
		assertFalse(GL2JNIActivity.isOpenGLLive());
		GL2JNIActivity.launchGLLive(true);
		assertTrue(shadowOf(game).getNextStartedActivity().getBooleanExtra("quicklogin", false));
		// Reading the flag again clears it once more.
		GL2JNIActivity.isOpenGLLive();
	}

	@Test
	public void userIdIsCachedAndPopupsReachTheService() {
		GL2JNIActivity game = startGame();
		game.getSharedPreferences("GL2JNIActivityPrefs", 0).edit().clear().commit();
		// With no stored value the user ID is the empty string.
		assertEquals("", GL2JNIActivity.getGLLiveUserID());
		game.getSharedPreferences("GL2JNIActivityPrefs", 0).edit().putString("GLLiveUserID", "u42").commit();
		assertEquals("u42", GL2JNIActivity.getGLLiveUserID());

		ViewGroup content = game.findViewById(android.R.id.content);
		int layers = content.getChildCount();
		engine();
		// Each popup adds one layer to the content view, and the first new layer is a
		// RelativeLayout with one child.
		GL2JNIActivity.sGLLivePopupTrophy(5);
		GL2JNIActivity.sGLLiveWelcome();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(layers + 2, content.getChildCount());
		assertEquals(1, ((RelativeLayout) content.getChildAt(layers)).getChildCount());
		// Logout leaves both the stored user name and password empty.
		GL2JNIActivity.LogoutGLLive();
		assertEquals("", GL2JNIActivity.getGLLiveUsr());
		assertEquals("", GL2JNIActivity.getGLLivePwd());
		String lines = engine();
		assertTrue(lines.contains("GLLiveActivity.popupTrophy(5)"));
		assertTrue(lines.contains("GLLiveActivity.popupWelcomeUser"));
		assertTrue(lines.contains("GLLiveActivity.setMPLogout"));
		assertTrue(lines.contains("GLLiveActivity.getUsername"));
		assertTrue(lines.contains("GLLiveActivity.getPassword"));
	}
}
