/*
 * Forwards the outcome of a Facebook request to native code. A completed request whose Bundle text
 * contains "post_id" passes that text to nativeOnFBDataLoad. A cancel, an error, a session change
 * or a completion without "post_id" calls nativeOnRequestError.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.os.Bundle;

final class FacebookRequestHandler
    implements FacebookSessionListener
{

    private FacebookSession owner;

    FacebookRequestHandler(FacebookSession session)
    {
        owner = session;
    }

    @Override
    public final void onCancel()
    {
        FacebookFacade.nativeOnRequestError();
    }

    @Override
    public final void onComplete(Bundle bundle)
    {
        String result = bundle.toString();
        // The test runs on Bundle.toString(), so "post_id" appearing anywhere in a key or value
        // counts as success.
        if(result.contains("post_id"))
        {
            FacebookFacade.nativeOnFBDataLoad(result);
        } else
        {
            FacebookFacade.nativeOnRequestError();
        }
    }

    @Override
    public final void onError(GameException error)
    {
        FacebookFacade.nativeOnRequestError();
    }

    @Override
    public final void onSessionChanged(FacebookException error)
    {
        FacebookFacade.nativeOnRequestError();
    }
}
