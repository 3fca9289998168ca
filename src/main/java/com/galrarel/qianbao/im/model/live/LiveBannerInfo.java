package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LiveBannerInfo implements Serializable {

    public String link;
    public int linkType;
    public String url;

    public int getLinkType() {
        return linkType;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }
}
