// Stand-in for the Tencent IM SDK (TIM*): the IM service is this process: a login with a signature holds, and a
// group message sent reaches the group's listeners here; C2C sends answer an error.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** A message: its parts, sender and time. */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<TIMElem>();
    String sender = "";
    String senderNick = "";
    private final long timestamp = System.currentTimeMillis() / 1000;
    TIMConversation conversation;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public long getElementCount() { return elems.size(); }
    public TIMElem getElement(int i) { return i >= 0 && i < elems.size() ? elems.get(i) : null; }
    public String getSender() { return sender; }
    public long timestamp() { return timestamp; }
    public TIMConversation getConversation() { return conversation; }
    public boolean isSelf() { return sender.equals(TIMManager.getInstance().getLoginUser()); }
    public TIMUserProfile getSenderProfile() { return new TIMUserProfile(sender, senderNick); }
}
