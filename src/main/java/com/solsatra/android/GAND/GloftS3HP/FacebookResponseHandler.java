/*
 * Routes request outcomes to native code. A response that parses as a JSON object without an
 * "error" key is passed on whole to nativeOnFBDataLoad. An error key, a parse failure or any of
 * the four exception callbacks each log and call nativeOnRequestError.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is not final, and onResponse is the only overridable method, so subclasses can change
 * how responses are parsed but not how errors are reported.
 */
public class FacebookResponseHandler implements FacebookRequestCallback {
    @Override
    public void onResponse(final String s) {
        Log.i("FacebookFacade", "Response = " + s);
        try {
            // Text that is not a JSON object throws JSONException and is reported as a request error
            // below.
            final JSONObject jsonObject = new JSONObject(s);
            if (!jsonObject.has("error")) {
                FacebookFacade.nativeOnFBDataLoad(s);
            }
            else {
                Log.w("FacebookFacade", "Error : " + jsonObject.getString("error"));
                FacebookFacade.nativeOnRequestError();
            }
        }
        catch (JSONException ex) {
            FacebookFacade.nativeOnRequestError();
        }
    }

    @Override
    public final void onIoError(final IOException ex) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a string.
        Log.e("FacebookFacade", String.valueOf(ex.getMessage()));
        ex.printStackTrace();
        FacebookFacade.nativeOnRequestError();
    }

    @Override
    public final void onBadUrl(final MalformedURLException ex) {
        Log.e("FacebookFacade", String.valueOf(ex.getMessage()));
        ex.printStackTrace();
        FacebookFacade.nativeOnRequestError();
    }

    @Override
    public final void onFileNotFound(final FileNotFoundException ex) {
        Log.e("FacebookFacade", String.valueOf(ex.getMessage()));
        ex.printStackTrace();
        FacebookFacade.nativeOnRequestError();
    }

    @Override
    public final void onError(final GameException ex) {
        Log.e("FacebookFacade", String.valueOf(ex.getMessage()));
        ex.printStackTrace();
        FacebookFacade.nativeOnRequestError();
    }
}
