/*
 * Listener for a session flow: completion with result values, a session change, cancellation, or
 * an error.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.os.Bundle;

public interface FacebookSessionListener
{
    void onComplete(final Bundle values);
    
    void onSessionChanged(final FacebookException error);
    
    void onCancel();
    
    void onError(final GameException error);
}
