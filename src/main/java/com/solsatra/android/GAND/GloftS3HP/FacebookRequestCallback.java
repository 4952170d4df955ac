/*
 * Callback for a request's outcome: one method takes the response text, and one each handles an
 * I/O, bad-URL, file-not-found or game error.
 */
package com.solsatra.android.GAND.GloftS3HP;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface FacebookRequestCallback
{
    void onResponse(final String response);
    
    void onIoError(final IOException error);
    
    void onBadUrl(final MalformedURLException error);
    
    void onFileNotFound(final FileNotFoundException error);
    
    void onError(final GameException error);
}
