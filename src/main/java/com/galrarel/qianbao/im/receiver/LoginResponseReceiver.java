/*
 * Carries login outcomes as broadcasts on one action: the static send methods build the intent,
 * and onReceive decodes its success, session and loginout extras into one of three listener
 * callbacks.
 */
package com.galrarel.qianbao.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class LoginResponseReceiver extends BroadcastReceiver {
    
    LoginListener listener;
    
    public interface LoginListener {
        void onLoginSuccess(boolean isSessionInvalidRefresh);
        void onLoginFailed();
        void onLoggedOut();
    }
    public LoginResponseReceiver(LoginListener listener) {
        this.listener = listener;
    }
    
    public static IntentFilter createIntentFilter() {
        IntentFilter f = new IntentFilter();
        f.addAction("com.galrarel.qianbao.login.result");
        return f;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns at once, as does a missing listener.
        if (!intent.getAction().equals("com.galrarel.qianbao.login.result"))
            return;
        if (listener == null)
            return;
        boolean succ = intent.getBooleanExtra("success", false);
        boolean isSessionInvalidRefresh = intent.getBooleanExtra("session", false);
        boolean isLoggedOut = intent.getBooleanExtra("loginout", false);
        // Success wins over logout, and an intent with neither flag counts as a failure: for
        // example, one sent with only session=true still reports onLoginFailed.
        if (succ)
            listener.onLoginSuccess(isSessionInvalidRefresh);
        else if(isLoggedOut)
            listener.onLoggedOut();
        else
            listener.onLoginFailed();
    }
    
    /**
     * Always reports success; the session flag tells listeners whether the login only refreshed an
     * invalid session.
     */
    public static void sendLoginResult(Context context, boolean isSessionInvalidRefresh) {
        Intent intent = new Intent();
        intent.setAction("com.galrarel.qianbao.login.result");
        intent.putExtra("success", true);
        intent.putExtra("session", isSessionInvalidRefresh);
        context.sendBroadcast(intent);
    }
    
    /**
     * Sets only loginout, so success reads as false and receivers call onLoggedOut.
     */
    public static void sendLogoutResult(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.galrarel.qianbao.login.result");
        intent.putExtra("loginout", true);
        context.sendBroadcast(intent);
    }
}
