package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LiveSearchInfo implements Serializable {

    public String headImg;
    public String nickName;
    public long liveTime;
    public String userId;

    public String getHeadImg() {
        return headImg;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }
}
