/*
 * Last step of the sign-in chain after the IM login. The nickname update decides the chain's
 * outcome: onStart on success, and onFinish with a logged error on failure, even though the user
 * is already logged in to IM.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.ui.live.util.LiveLogger;
import com.tencent.TIMCallBack;

final class SetNickNameCallback implements TIMCallBack {

    final LiveSessionManager owner;

    SetNickNameCallback(LiveSessionManager self) {
        owner = self;
    }

    @Override
    public final void onError(int code, String desc) {
        //错误码code和错误描述desc，可用于定位请求失败原因
        //错误码code列表请参见错误码表
        LiveLogger.error(LiveSessionManager.TAG, "setNickName->error:" + code + "," + desc);
        if (owner.callback != null) {
            owner.callback.onFinish();
        }
    }

    @Override
    public final void onSuccess() {
        if (owner.callback != null) {
            owner.callback.onStart();
        }
    }
}
