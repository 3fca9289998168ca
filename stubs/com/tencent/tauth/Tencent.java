// Stand-in for the QQ SDK (com.tencent.tauth / connect): QQ is not here, so sign-in answers not signed in and sharing answers an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/** QQ sign-in and share: QQ is not here, so sign-in answers not signed in and share answers an error. */
public class Tencent {
    private final QQToken token;

    private Tencent(String appId) { token = new QQToken(appId); }

    public static Tencent createInstance(String appId, Context context) { return new Tencent(appId); }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) { return false; }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) listener.onError(new UiError(-1, "QQ is not available", null));
        return -1;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onError(new UiError(-1, "QQ is not available", null));
    }

    public boolean isSessionValid() { return token.isSessionValid(); }
    public String getAccessToken() { return token.getAccessToken(); }
    public String getOpenId() { return token.getOpenId(); }
    public void setAccessToken(String accessToken, String expiresIn) { token.setAccessToken(accessToken, expiresIn); }
    public void setOpenId(String openId) { token.setOpenId(openId); }
    public QQToken getQQToken() { return token; }
}
