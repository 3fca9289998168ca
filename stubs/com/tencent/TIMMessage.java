// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** A message: its parts, sender and time. */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<TIMElem>();
    private String sender = "";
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
    public boolean isSelf() { return true; }
    public TIMUserProfile getSenderProfile() { return new TIMUserProfile(sender, ""); }
}
