package com.galrarel.qianbao.im.model.homepage.homefloorbean;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HomeTitleInfo implements Serializable {

    public String location;
    public String backImgUrl;
    public String nameUrl;

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getNameUrl() {
        return nameUrl;
    }

    public void setLocation(String arg0) {
        this.location = arg0;
    }
}
