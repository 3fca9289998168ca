package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LiveShare implements Serializable {

    public String url;
    public String title;
    public String icon;
    public String desc;
    public byte[] iconBytes;

    public String getDesc() {
        return desc;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setIconBytes(byte[] arg0) {
        this.iconBytes = arg0;
    }
}
