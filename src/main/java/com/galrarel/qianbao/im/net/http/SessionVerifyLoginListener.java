/*
 * Login-state callback that puts a SessionVerifyJsonRequest back on the application's request
 * queue once re-login succeeds; the prepare callback does nothing.
 */
package com.galrarel.qianbao.im.net.http;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;

class SessionVerifyLoginListener implements SubProjectLogin.LoginStateListener{
    
    final SessionVerifyJsonRequest request;
    
    SessionVerifyLoginListener(SessionVerifyJsonRequest request){
        this.request = request;
    }
    @Override
    public void onPrepareLogin(SubProjectLogin login) {
        
    }

    // Re-queues the request once the login succeeded.
    @Override
    public void onSubProjectLoginCallback(SubProjectLogin login, boolean result) {
        // On a false result nothing here queues or reports the request again.
        if(result){
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
    }

}
