// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Sharing to Weibo: there is no Weibo app here, so nothing is sent. */
public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) { this.activity = activity; }

    public boolean registerApp() { return false; }
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) { }
}
