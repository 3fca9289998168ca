package com.galrarel.qianbao.im.model;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class AdItem implements Serializable {

    public static final String adType_0 = "0";
    public String adPicUrl;
    public String adType;

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String arg0) {
        this.adPicUrl = arg0;
    }

    public void setAdType(String arg0) {
        this.adType = arg0;
    }
}
