/*
 * Handles the result of the IM login started by LoadUserSigCallback and records the outcome in
 * LiveState.loggedIn.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.util.Log;

import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;

final class ImLoginCallback implements TIMCallBack {

    final LiveSessionManager owner;

    ImLoginCallback(LiveSessionManager self) {
        owner = self;
    }

    @Override
    public final void onError(int i, String s) {
        Log.e("Mira=", "Login==" + s);
        //错误码code和错误描述desc，可用于定位请求失败原因
        //错误码code列表请参见错误码表
        LiveState.loggedIn = false;
        if (owner.callback != null) {
            // A failed login ends the sign-in chain here, so onStart is never reached.
            owner.callback.onFinish();
        }
    }

    @Override
    public final void onSuccess() {
        LiveState.loggedIn = true;
        String nickName = LiveState.getNickName();
        // On success the chain continues by pushing the local nickname to the IM profile, and
        // SetNickNameCallback then reports onStart or onFinish.
        TIMFriendshipManager.getInstance().setNickName(nickName, new SetNickNameCallback(owner));
    }
}
