// Stand-in for the QQ SDK (com.tencent.tauth / connect): QQ is not here, so sign-in answers not signed in and sharing answers an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** QQ profile requests: QQ is not here, so they answer an error. */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) { this.token = token; }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(-1, "QQ is not available", null));
    }
}
