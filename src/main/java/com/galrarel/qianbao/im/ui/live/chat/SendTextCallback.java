/*
 * Reports the outcome of a text room message. Success sends a local event with the action and null
 * user id, nickname and payload. Failure only shows toasts for codes 85 and 6011 and never calls
 * the listener.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.utils.ShowUtils;
import com.tencent.TIMValueCallBack;

final class SendTextCallback implements TIMValueCallBack {

    final LiveChatManager owner;
    final int action;

    SendTextCallback(LiveChatManager self, int action) {
        owner = self;
        this.action = action;
    }

    @Override
    public final void onSuccess(Object msg) {
        if (owner.listener != null) {
            owner.listener.onRoomEnter(1, action, null, null, null);
        }
    }

    @Override
    public final void onError(int code, String desc) {
        if (code == 85) {
            ShowUtils.showToast("消息体太长");
        } else if (code == 6011) {
            ShowUtils.showToast("群主不存在");
        }
    }
}
