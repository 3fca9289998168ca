/*
 * Holds one comment entry with the author's and the reply target's names and ids, the text and its
 * time, all kept as plain strings apart from msgType. All twelve fields have setters, so an entry
 * can also be built in code, but only six have getters; id, message, replyId, replyUserId, userId
 * and userName are read straight from the public fields. Being Serializable, an entry can go into
 * Intent extras or a Bundle.
 */
package com.galrarel.qianbao.im.model.task.task;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HuodongComment820 implements Serializable {

    public String showName;
    /**
     * An int rather than a String, so when the JSON has no msgType key Gson leaves it at 0.
     */
    public int msgType;
    public String content;
    public String replyUserName;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    public String createTime;
    public String avatar;
    public String id;
    public String message;
    /**
     * No getter here; callers read the public field directly.
     */
    public String replyId;
    public String replyUserId;
    public String userId;
    public String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getShowName() {
        return showName;
    }

    public void setAvatar(String arg0) {
        this.avatar = arg0;
    }

    public void setContent(String arg0) {
        this.content = arg0;
    }

    public void setCreateTime(String arg0) {
        this.createTime = arg0;
    }

    public void setId(String arg0) {
        this.id = arg0;
    }

    public void setMessage(String arg0) {
        this.message = arg0;
    }

    public void setMsgType(int arg0) {
        this.msgType = arg0;
    }

    public void setReplyId(String arg0) {
        this.replyId = arg0;
    }

    public void setReplyUserId(String arg0) {
        this.replyUserId = arg0;
    }

    public void setReplyUserName(String arg0) {
        this.replyUserName = arg0;
    }

    public void setShowName(String arg0) {
        this.showName = arg0;
    }

    public void setUserId(String arg0) {
        this.userId = arg0;
    }

    public void setUserName(String arg0) {
        this.userName = arg0;
    }
}
