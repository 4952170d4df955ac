/*
 * Background step that sets up offline push credentials. It takes the stored random user ID or a
 * new one, requests a token for it and registers the user and token together. It then reports
 * through utils: 0 on success, or -2 or -1 with the original extras on failure.
 */
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import android.content.SharedPreferences;
import android.os.Bundle;

final class CredentialSetupTask extends AsyncTask
{
	private C2DMAndroidUtils utils;
	
	CredentialSetupTask(C2DMAndroidUtils utils)
	{
		super();
		
		this.utils = utils;
	}

	/* non-javadoc
	 * @see com.solsatra.android.GAND.GloftS3HP.PushNotification.AsyncTask#doInBackground(android.os.Bundle)
	 */
	@Override
	protected final Integer doInBackground(Bundle extras)
	{
		SharedPreferences prefs = Prefs.get(C2DMAndroidUtils.contextRef.get());
        boolean credentials = false;
        
        String storedUser = prefs.getString("RandomUserID", null);
        String randomUser = !C2DMAndroidUtils.isEmptyOrNull(storedUser) ? storedUser : 
        															     C2DMAndroidUtils.getRandomCredential();
        
        String token = C2DMAndroidUtils.GetJanusToken(randomUser, randomUser, "android", 0);
        if (!C2DMAndroidUtils.isEmptyOrNull(token)) {        	
     	   int result = C2DMAndroidUtils.SetOfflineUserCredential(randomUser, token);
     	   
     	   credentials = (result == 0);
        }
        
        if (credentials) {
       	 	C2DMAndroidUtils.setErrorCode(0, 0);
       	 	utils.notifyResult(0, 0);
        } else {
       	 // Error codes 1003 or 1000 in slot 0, or 2002 in slot 5, report -2. Any other failure,
       	 // including an empty token, reports -1.
       	 if (C2DMAndroidUtils.getErrorCode(0) == 1003 || C2DMAndroidUtils.getErrorCode(0) == 1000
       			 || C2DMAndroidUtils.getErrorCode(5) == 2002)
       		 utils.notifyResultWithExtras(0, -2, extras);
       	 else  // Other error
       		 utils.notifyResultWithExtras(0, -1, extras);
        }
      
		// The outcome reaches callers only through the notify calls, because the returned value is
		// 0 in every case.
		return Integer.valueOf(0);
	}
}
