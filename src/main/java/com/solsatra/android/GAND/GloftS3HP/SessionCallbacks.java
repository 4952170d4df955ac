/*
 * Login saves the FacebookFacade session through SessionStore, logout clears it, and session start
 * and session errors do nothing.
 */
package com.solsatra.android.GAND.GloftS3HP;

final class SessionCallbacks implements LoginListener, LogoutListener
{
    @Override
    public final void onSessionStart() {
    }
    
    @Override
    public final void onLogout() {
        SessionStore.clear(GL2JNIActivity.instance);
    }
    
    @Override
    public final void onLogin() {
        SessionStore.save(FacebookFacade.facebook, GL2JNIActivity.instance);
    }
    
    @Override
    public final void onSessionError() {
    }
}
