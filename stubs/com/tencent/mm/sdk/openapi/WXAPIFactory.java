// Stand-in for the WeChat SDK: WeChat is not installed here, so requests are not sent (payment stays unpaid, sign-in not signed in).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.openapi.BaseReq;

/** Makes the WeChat API: WeChat is not installed here, so nothing is sent. */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) { return false; }
            @Override public void unregisterApp() { }
            @Override public boolean isWXAppInstalled() { return false; }
            @Override public int getWXAppSupportAPI() { return 0; }
            @Override public boolean sendReq(BaseReq req) { return false; }
        };
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) { return createWXAPI(context, appId); }
}
