/*
 * Runs the live sign-in chain: loadConfig, loadUserInfo and loadUserSig each send a request whose
 * callback stores results in LiveState and calls the next step. The chain ends with an IM login
 * and a nickname update. The config and user-info steps move on even when they fail. The callback
 * gets onStart after full success, and onFinish when the signature, login or nickname step does
 * not succeed.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.live.callback.LoadCallback;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.tencent.TIMManager;

public class LiveSessionManager extends LiveBaseHelper {

    static final String TAG = LiveSessionManager.class.getSimpleName();

    LoadCallback callback;

    public LiveSessionManager(Context context, LoadCallback callback) {
        super(context);
        this.callback = callback;
    }

    public final void loadConfig() {
        LiveApi.sysConfig().send(new LoadConfigCallback(this));
    }

    public final void loadUserInfo() {
        LiveApi.userInfo(HomeUserInfo.getInstance().getUserId()).send(new LoadUserInfoCallback(this));
    }

    public final void loadUserSig() {
        LiveApi.sig().send(new LoadUserSigCallback(this));
    }

    public final void logoutIM() {
        // The flag is cleared before the logout request is sent, whatever the request's outcome.
        LiveState.loggedIn = false;
        TIMManager.getInstance().logout(new ImLogoutCallback(this));
    }

    public static void onLogoutComplete() {
    }
}
