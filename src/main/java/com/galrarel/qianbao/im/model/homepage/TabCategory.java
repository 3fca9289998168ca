package com.galrarel.qianbao.im.model.homepage;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class TabCategory implements Serializable {

    public String androidExcludeVer;
    public int id;
    public int type;
    public String jumpUrl;
    public String name;

    public String getAndroidExcludeVer() {
        return androidExcludeVer;
    }

    public int getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
