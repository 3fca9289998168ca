/*
 * First step of the sign-in chain. When the response has data, it copies config values into
 * LiveState, then moves on to loadUserInfo whether the request succeeded or failed.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.LiveConfigInfo;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.ui.live.state.LiveState;

final class LoadConfigCallback implements LiveCallback<LiveConfigInfo> {

    final LiveSessionManager owner;

    LoadConfigCallback(LiveSessionManager self) {
        owner = self;
    }

    @Override
    public final void onSuccess(LiveConfigInfo response) {
        LiveConfigInfo liveConfigInfo = (LiveConfigInfo) response;
        if (liveConfigInfo.getData() != null) {
            LiveState.androidValue = liveConfigInfo.getData().androidValue;
            // A musicSwitch of 1 enables music; any other value disables it.
            LiveState.musicEnabled = liveConfigInfo.getData().musicSwitch == 1;
            // LoadUserSigCallback later uses this appId for the IM login. When data is null, all
            // three values keep their previous contents.
            LiveState.appId = Integer.valueOf(liveConfigInfo.getData().appId);
        }
        owner.loadUserInfo();
    }

    @Override
    public final void onError(VolleyError error) {
        owner.loadUserInfo();
    }
}
