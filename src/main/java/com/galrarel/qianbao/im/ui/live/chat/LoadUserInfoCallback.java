/*
 * Second step of the sign-in chain. When the response has data, it stores the display name, level,
 * avatar and anchor id in LiveState, then calls loadUserSig on success or failure.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.model.live.QBUserInfo;
import com.galrarel.qianbao.im.model.live.QBUserInfoResponse;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.ui.live.state.LiveState;

final class LoadUserInfoCallback implements LiveCallback<QBUserInfoResponse> {

    final LiveSessionManager owner;

    LoadUserInfoCallback(LiveSessionManager self) {
        owner = self;
    }

    @Override
    public final void onSuccess(QBUserInfoResponse response) {
        QBUserInfo qbUserInfo = ((QBUserInfoResponse) response).getData();
        if (qbUserInfo != null) {
            LiveState.showName = qbUserInfo.getShowName();
            LiveState.level = qbUserInfo.getLevel();
            LiveState.avatar = qbUserInfo.getAvatar();
            LiveState.anchorId = qbUserInfo.getAnchorId();
        }
        // A response without data leaves the earlier LiveState values unchanged, and the chain
        // still continues.
        owner.loadUserSig();
    }

    @Override
    public final void onError(VolleyError error) {
        // The error is not shown to the user, and the chain goes on to the signature step.
        owner.loadUserSig();
    }
}
