/*
 * Models one chat line in a live room: the sender id and name, the message text, an int type, the
 * sender's level and an optional attached PresentEntity. Every field has a setter, so a line can
 * be built in code as well as parsed from an answer.
 */
package com.galrarel.qianbao.im.model.live.entity;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ChatEntity implements Serializable {

    public String sender;
    public String senderName;
    public String context;
    public int type;
    public int level;
    /**
     * Stays null unless setPresent is called or the answer contains it.
     */
    public PresentEntity present;

    public String getContext() {
        return context;
    }

    public int getLevel() {
        return level;
    }

    public PresentEntity getPresent() {
        return present;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSender() {
        return sender;
    }

    public int getType() {
        return type;
    }

    public void setContext(String arg0) {
        this.context = arg0;
    }

    public void setLevel(int arg0) {
        this.level = arg0;
    }

    public void setPresent(PresentEntity arg0) {
        this.present = arg0;
    }

    public void setSenderName(String arg0) {
        this.senderName = arg0;
    }

    public void setSender(String arg0) {
        this.sender = arg0;
    }

    public void setType(int arg0) {
        this.type = arg0;
    }
}
