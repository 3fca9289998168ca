package com.galrarel.qianbao.im.model.live.entity;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MemberEntity implements Serializable {

    public String id;
    public int level;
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
}
