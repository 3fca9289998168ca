/*
 * Serves both as a single comment and as the answer that carries comments. The same type nests one
 * comment under data, a page of comments under dataList and their total under totalcount, while
 * each comment fills the author, text, time, type and reply fields. Readers must pick the right
 * level; any field the source leaves out stays null, or 0 for totalcount and msgType.
 */
package com.galrarel.qianbao.im.model.task;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CommentItem implements Serializable {

    /**
     * Same type as the outer object, so one answer can hold a lone comment here and a list in
     * dataList.
     */
    public CommentItem data;
    public ArrayList<CommentItem> dataList;
    public int totalcount;
    public String avatar;
    public String content;
    public String createTime;
    public String id;
    public String message;
    public int msgType;
    public String replyId;
    public String replyUserId;
    public String replyUserName;
    public String showName;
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

    public ArrayList<CommentItem> getDataList() {
        return dataList;
    }

    public CommentItem getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getShowName() {
        return showName;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
