// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/** Sign-in with Weibo: no Weibo app or service here, so it answers not signed in. */
public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity) { this.activity = activity; }

    public void authorize(WbAuthListener listener) {
        if (listener != null) listener.onFailure(new WbConnectErrorMessage("-1", "Weibo is not available"));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) { }
}
