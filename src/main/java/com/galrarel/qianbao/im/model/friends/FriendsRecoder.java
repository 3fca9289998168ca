package com.galrarel.qianbao.im.model.friends;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class FriendsRecoder implements Serializable {

    public int id;
    public String friendId;
    public String source;
    public String hashValue;
    public String desc;
    public long createTime;
    public long seperatorDate;
    public int read;

    public String getFriendId() {
        return friendId;
    }

    public Object getHashValue() {
        return hashValue;
    }

    public String getSource() {
        return source;
    }
}
