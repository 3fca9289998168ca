/*
 * Describes one on-screen barrage (bullet) message: its text, id, sender nickname, level and
 * avatar, plus the vod and anchor ids it belongs to. Unlike the read-only beans, every field here
 * except text's counterpart id has both a getter and a setter, so the app can build one locally
 * before sending or showing it.
 */
package com.galrarel.qianbao.im.model.live.entity;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class BarrageEntity extends QBDataModel {

    public String text;
    public String id;
    public String nickname;
    public int level;
    public long vodId;
    public String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return text;
    }

    public long getVodId() {
        return vodId;
    }

    public void setId(String arg0) {
        this.id = arg0;
    }

    public void setText(String arg0) {
        this.text = arg0;
    }

    /**
     * The field sits after the methods, but Java gives it the same default of 0 and the same place
     * in the object.
     */
    public long anchorId;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setVodId(long vodId) {
        this.vodId = vodId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
