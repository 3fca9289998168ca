/*
 * Reports the server result of quitGroup2 for one group to the manager's listener as
 * onResult(true) or onResult(false) with the group id. The error code and description are not
 * passed on.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.tencent.TIMCallBack;

final class QuitRoomCallback implements TIMCallBack {

    final LiveChatManager owner;
    final String groupId;

    QuitRoomCallback(LiveChatManager self, String groupId) {
        owner = self;
        this.groupId = groupId;
    }

    @Override
    public final void onSuccess() {
        if (owner.listener != null) {
            owner.listener.onResult(true, groupId);
        }
    }

    @Override
    public final void onError(int code, String desc) {
        if (owner.listener != null) {
            owner.listener.onResult(false, groupId);
        }
    }
}
