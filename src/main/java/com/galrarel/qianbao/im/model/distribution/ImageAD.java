package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ImageAD extends AD implements Serializable {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setDuration(int arg0) {
        this.duration = arg0;
    }

    public void setUrl(String arg0) {
        this.url = arg0;
    }
}
