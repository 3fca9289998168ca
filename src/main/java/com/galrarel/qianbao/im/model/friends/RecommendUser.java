package com.galrarel.qianbao.im.model.friends;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class RecommendUser implements Serializable {

    public String userId;
    public String avatar;
    public String showName;

    public String getAvatar() {
        return avatar;
    }

    public String getShowName() {
        return showName;
    }

    public String getUserId() {
        return userId;
    }
}
