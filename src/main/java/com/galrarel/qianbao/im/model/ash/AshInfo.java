package com.galrarel.qianbao.im.model.ash;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class AshInfo implements Serializable {

    public String name;
    public String iconUrl;
    public String linkUrl;
    public String dirId;
    public String id;

    public String getDirId() {
        return dirId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }
}
