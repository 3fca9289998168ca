/*
 * Reports the outcome of a custom room message sent by sendCustomMessage. Success echoes the
 * action and payload to the listener as a local event, with first argument 1, the sender id from
 * the sent message and the local nickname.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.model.live.entity.PresentErrorEntity;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

final class SendCustomCallback implements TIMValueCallBack<TIMMessage> {

    final LiveChatManager owner;
    final int action;
    final String payload;

    SendCustomCallback(LiveChatManager self, int action, String payload) {
        owner = self;
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onSuccess(TIMMessage msg) {
        String userId = msg.getSender();
        String nickName = LiveState.getNickName();

        if (owner.listener != null) {
            owner.listener.onRoomEnter(1, action, userId, nickName, payload);
        }
    }

    @Override
    public final void onError(int code, String desc) {
        // Codes 85 and 6011 show fixed toasts; other codes show nothing.
        if (code == 85) {
            ShowUtils.showToast("消息体太长");
        } else if (code == 6011) {
            ShowUtils.showToast("群主不存在");
        }
        if (owner.listener != null) {
            // Only action 201 has a failure path; for any other action, a failed send never
            // reaches the listener.
            if (action == 201) {//赠送礼物
                try {
                    Gson gson = new Gson();
                    // desc is parsed as JSON into PresentErrorEntity. Error code 101 adds an extra
                    // -201 event before the echo, and any parse failure is swallowed.
                    PresentErrorEntity e = !(gson instanceof Gson) ? gson.fromJson(desc, PresentErrorEntity.class) : NBSGsonInstrumentation.fromJson(gson, desc, PresentErrorEntity.class);
                    if (e != null && e.getErrorCode() == 101) {
                        owner.listener.onRoomEnter(0, -201, null, null, null);
                    }
                } catch (Exception e) {

                }
                String userId = HomeUserInfo.getInstance().getUserId();
                String nickName = LiveState.getNickName();
                // The echo for action 201 is sent even on failure, using the HomeUserInfo id
                // because there is no sent message to read the sender from.
                owner.listener.onRoomEnter(1, action, userId, nickName, payload);
            }
        }
    }
}
