// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.WbAppInfo;

/** Finds the installed Weibo app: there is none here. */
public class WeiboAppManager {
    private static WeiboAppManager instance;

    public static synchronized WeiboAppManager getInstance(Context context) {
        if (instance == null) instance = new WeiboAppManager();
        return instance;
    }

    public WbAppInfo getWbAppInfo() { return null; }
}
