/*
 * Last HTTP step of the sign-in chain. With a signature, it stores the user id and signature in
 * LiveState and starts the IM login, which hands off to ImLoginCallback.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.UserSig;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

final class LoadUserSigCallback implements LiveCallback<UserSig> {

    final LiveSessionManager owner;

    LoadUserSigCallback(LiveSessionManager self) {
        owner = self;
    }

    @Override
    public final void onSuccess(UserSig response) {
        UserSig userSig = (UserSig) response;
        // When data is null the chain ends here with onFinish.
        if (userSig.getData() != null) {
            // The user id comes from HomeUserInfo, the same source that loadUserInfo used for its
            // request.
            LiveState.userId = HomeUserInfo.getInstance().getUserId();
            LiveState.userSig = userSig.getData();
            //登录
            LiveSessionManager owner = this.owner;
            String identifier = LiveState.userId;
            String userSig1 = LiveState.userSig;
            TIMUser timUser = new TIMUser();
            timUser.setAccountType("YOUR_ACCOUNT_TYPE");
            // The appId loaded by LoadConfigCallback serves both as the SDK app id and, as a
            // string, as the third-party app id; for example, 123 becomes "123".
            timUser.setAppIdAt3rd(String.valueOf(LiveState.appId));
            timUser.setIdentifier(identifier);
            // The login uses the identifier and signature just stored, so LiveState matches the
            // account the SDK logs in with.
            TIMManager.getInstance().login(LiveState.appId, timUser, userSig1, new ImLoginCallback(owner));
        } else if (owner.callback != null) {
            owner.callback.onFinish();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // A failed signature request ends the chain with onFinish.
        if (owner.callback != null) {
            owner.callback.onFinish();
        }
    }
}
