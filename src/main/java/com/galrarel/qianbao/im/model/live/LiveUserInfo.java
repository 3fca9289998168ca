/*
 * Holds a live room user's id, avatar, nickname, level, follow flag and gender. Its setters let
 * screens change the follow state and profile fields in place after parsing, so every holder of
 * the same instance sees the change.
 */
package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LiveUserInfo implements Serializable {

    public String userId;
    public String headImg;
    public String nickname;
    public int level;
    /**
     * Read through isIfConcern; it is false when the answer leaves the key out.
     */
    public boolean ifConcern;
    public int gender;

    public int getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isIfConcern() {
        return ifConcern;
    }

    public void setHeadImg(String arg0) {
        this.headImg = arg0;
    }

    public void setIfConcern(boolean arg0) {
        this.ifConcern = arg0;
    }

    public void setLevel(int arg0) {
        this.level = arg0;
    }

    public void setNickname(String arg0) {
        this.nickname = arg0;
    }

    public void setUserId(String arg0) {
        this.userId = arg0;
    }
}
