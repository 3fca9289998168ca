/*
 * Holds one notification with its time, title, content, type, subtype and message packet id. Every
 * field has a getter, and all but id have setters, so an instance can be filled field by field as
 * well as loaded whole. id can be set only by direct assignment.
 */
package com.galrarel.qianbao.im.model.notification;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class Notification implements Serializable {

    public long time;
    public String title;
    public String content;
    /**
     * type and subtype are plain ints with no range check, so any value is stored as given.
     */
    public int type;
    public int subtype;
    public String msgpacketid;
    public String id;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getMsgpacketid() {
        return msgpacketid;
    }

    public int getSubtype() {
        return subtype;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String arg0) {
        this.content = arg0;
    }

    public void setMsgpacketid(String arg0) {
        this.msgpacketid = arg0;
    }

    public void setSubtype(int arg0) {
        this.subtype = arg0;
    }

    public void setTime(long arg0) {
        this.time = arg0;
    }

    public void setTitle(String arg0) {
        this.title = arg0;
    }

    public void setType(int arg0) {
        this.type = arg0;
    }
}
