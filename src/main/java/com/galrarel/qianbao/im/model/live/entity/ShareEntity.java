package com.galrarel.qianbao.im.model.live.entity;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ShareEntity extends QBDataModel {

    public String userid;
    public String nickname;
    public int level;

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setNickname(String arg0) {
        this.nickname = arg0;
    }

    public void setUserid(String arg0) {
        this.userid = arg0;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
