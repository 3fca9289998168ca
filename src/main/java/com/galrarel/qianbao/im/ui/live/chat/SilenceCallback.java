/*
 * Completes silenceMember. On success it reports action -106 to the listener, then broadcasts a
 * custom message with action 106 whose payload is the Gson JSON of the silenced user's id,
 * nickname and level. Errors are ignored.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.model.live.entity.SilenceEntity;
import com.tencent.TIMCallBack;

final class SilenceCallback implements TIMCallBack {

    final LiveChatManager owner;
    final String userId;
    final String nickname;
    final int level;

    SilenceCallback(LiveChatManager self, String userId, String nickname, int level) {
        owner = self;
        this.userId = userId;
        this.nickname = nickname;
        this.level = level;
    }

    @Override
    public final void onError(int code, String desc) {
    }

    @Override
    public final void onSuccess() {
        if (owner.listener != null) {
            // The local event is emitted before the broadcast, so it appears even if the later
            // send fails.
            owner.listener.onRoomEnter(1, -106, null, null, null);
        }
        SilenceEntity silence = new SilenceEntity();
        silence.setUserid(userId);
        silence.setNickname(nickname);
        silence.setLevel(level);
        Gson gson = new Gson();
        // gson is a Gson here, so the NBS instrumented toJson builds the payload.
        String payload = !(gson instanceof Gson) ? gson.toJson(silence) : NBSGsonInstrumentation.toJson(gson, silence);
        owner.sendCustomMessage(106, payload);
    }
}
