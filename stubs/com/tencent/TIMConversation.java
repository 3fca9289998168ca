// Stand-in for the Tencent IM SDK (TIM*): the IM service is this process: a login with a signature holds, and a
// group message sent reaches the group's listeners here; C2C sends answer an error.
package com.tencent;

/**
 * A conversation: a message to a group the user is in goes past the app server's callback (which may change or
 * refuse it) and reaches the group's listeners; C2C answers an error.
 */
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
        TIMManager im = TIMManager.getInstance();
        if (type != TIMConversationType.Group) {
            if (callback != null) callback.onError(TIMManager.ERR_NO_SERVICE, TIMManager.NO_SERVICE);
        } else if (im.getLoginUser() == null) {
            if (callback != null) callback.onError(TIMManager.ERR_NOT_LOGGED_IN, TIMManager.NOT_LOGGED_IN);
        } else if (peer == null || !TIMGroupManager.getInstance().groups.contains(peer)) {
            if (callback != null) callback.onError(10007, "not group member");
        } else {
            msg.sender = im.getLoginUser();
            msg.senderNick = im.nickName;
            String refusal = GroupMsgCallback.beforeSend(peer, msg);
            if (refusal != null) {
                // the error the SDK answers when the app's server refuses through the callback
                if (callback != null) callback.onError(10016, refusal);
                return;
            }
            if (callback != null) callback.onSuccess(msg);
            im.deliver(msg);
        }
    }
}
