/*
 * Reports the result of applyJoinGroup for one group to the chat manager's listener, with the
 * group id and, on failure, a message built as "e:" + code + " m:" + desc. For example, code 10016
 * with desc "x" gives "e:10016 m:x".
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Intent;
import android.util.Log;

import com.tencent.TIMCallBack;

final class JoinRoomCallback implements TIMCallBack {

    final LiveChatManager owner;
    final String groupId;

    JoinRoomCallback(LiveChatManager self, String groupId) {
        owner = self;
        this.groupId = groupId;
    }

    @Override
    public final void onSuccess() {
        if (owner.listener != null) {
            owner.listener.onResultDetail(true, groupId, "");
        }
    }

    @Override
    public final void onError(int code, String desc) {
        //错误码code和错误描述desc，可用于定位请求失败原因
        //错误码code列表请参见错误码表
        Log.e("Mira=", "joinIMChatRoom == i =" + code + " message:" + desc);
        // When the listener has been cleared nothing happens at all, not even the login broadcast
        // below.
        if (owner.listener != null) {

            if (code == 10013) {
                // Code 10013 is reported exactly like onSuccess, as true with an empty message.
                owner.listener.onResultDetail(true, groupId, "");
            } else if (code == 10016) {

                owner.listener.onResultDetail(false, groupId, "e:" + code + " m:" + desc);
            } else if (code == 6014 || code == 6013) {
                // ask for a new IM login
                if (owner.context != null) {
                    // Codes 6014 and 6013 send an ACTION_IM_LOGIN broadcast instead of a result,
                    // so the listener gets no onResultDetail call for them.
                    owner.context.sendBroadcast(new Intent("com.galrarel.qianbao.ACTION_IM_LOGIN"));
                }
            } else {
                owner.listener.onResultDetail(false, groupId, "e:" + code + " m:" + desc);
            }

        }
    }
}
