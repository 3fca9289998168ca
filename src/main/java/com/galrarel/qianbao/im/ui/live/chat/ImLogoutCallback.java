/*
 * Receives the result of LiveSessionManager.logoutIM. A failure is only logged, and a success logs
 * and then calls the static onLogoutComplete hook.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.ui.live.util.LiveLogger;
import com.tencent.TIMCallBack;

final class ImLogoutCallback implements TIMCallBack {

    final LiveSessionManager owner;

    ImLogoutCallback(LiveSessionManager self) {
        owner = self;
    }

    @Override
    public final void onError(int i, String s) {
        // logoutIM clears LiveState.loggedIn before sending the request, so it stays false after a
        // failed logout as well.
        LiveLogger.warn(LiveSessionManager.TAG, "IMLogout fail ：" + i + " msg " + s);
    }

    @Override
    public final void onSuccess() {
        LiveLogger.info(LiveSessionManager.TAG, "IMLogout succ !");
        LiveSessionManager.onLogoutComplete();
    }
}
