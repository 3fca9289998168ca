package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class GiftActivityInfo implements Serializable {

    public int enable;
    public String url;
    public String img;

    public int getEnable() {
        return enable;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
