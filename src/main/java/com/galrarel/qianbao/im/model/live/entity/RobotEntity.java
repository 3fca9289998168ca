/*
 * Holds a robot viewer's id, nickname, level and the vod id it belongs to. All four fields have
 * setters, so the object can be filled in code as well as parsed from JSON.
 */
package com.galrarel.qianbao.im.model.live.entity;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class RobotEntity extends QBDataModel {

    public String id;
    public String nickname;
    public int level;
    public long vodId;

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public long getVodId() {
        return vodId;
    }

    public void setId(String arg0) {
        this.id = arg0;
    }

    public void setNickname(String arg0) {
        this.nickname = arg0;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setVodId(long vodId) {
        this.vodId = vodId;
    }
}
