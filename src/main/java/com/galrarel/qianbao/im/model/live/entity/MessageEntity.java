package com.galrarel.qianbao.im.model.live.entity;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MessageEntity extends QBDataModel {

    public String text;
    public int level;

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public void setText(String arg0) {
        this.text = arg0;
    }

    public String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
