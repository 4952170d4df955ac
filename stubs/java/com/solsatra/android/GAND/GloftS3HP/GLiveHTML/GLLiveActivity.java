// Plain stand-in for the game's social and sign-in service: nobody signs in here, the trophy
// service can't be reached, and each call prints one line.
package com.solsatra.android.GAND.GloftS3HP.GLiveHTML;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GLLiveActivity extends Activity {
	public interface NotifyTrophyInterface {
		void onTrophyNotifyFailed(Activity activity, int trophyId, String message);

		void onTrophyNotifySuccess(Activity activity, int trophyId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

	public static String getUserId_2() {
		System.out.println("GLLiveActivity.getUserId_2");
		return "";
	}

	public static String getUsername() {
		System.out.println("GLLiveActivity.getUsername");
		return "";
	}

	public static String getPassword() {
		System.out.println("GLLiveActivity.getPassword");
		return "";
	}

	public static void setMPLogout() {
		System.out.println("GLLiveActivity.setMPLogout");
	}

	public static void popupTrophy(Activity activity, RelativeLayout layout, int trophyId, NotifyTrophyInterface listener) {
		System.out.println("GLLiveActivity.popupTrophy(" + trophyId + ")");
		TextView popup = new TextView(activity);
		popup.setText("Trophy " + trophyId);
		layout.addView(popup);
		listener.onTrophyNotifyFailed(activity, trophyId, "service unavailable");
	}

	public static void popupWelcomeUser(Activity activity, RelativeLayout layout) {
		System.out.println("GLLiveActivity.popupWelcomeUser");
		TextView popup = new TextView(activity);
		popup.setText("Welcome");
		layout.addView(popup);
	}
}
