// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

/** A conversation; with no IM service, sending answers an error. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() { return type; }
    public void setReadMessage(TIMMessage msg) { }
    public String getPeer() { return peer; }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        if (msg != null) msg.conversation = this;
        if (callback != null) callback.onError(TIMManager.ERR_NO_SERVICE, TIMManager.NO_SERVICE);
    }
}
