/*
 * Holds a user's account profile: avatar, display and nick names, username, mobile number, level
 * and anchor id. It has no setters, so its values come only from parsing or from direct writes to
 * the public fields.
 */
package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class QBUserInfo implements Serializable {

    public String avatar;
    public String showName;
    public String nickName;
    public String username;
    public String mobile;
    public int level;
    public String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShowName() {
        return showName;
    }

    public String getUsername() {
        return username;
    }
}
