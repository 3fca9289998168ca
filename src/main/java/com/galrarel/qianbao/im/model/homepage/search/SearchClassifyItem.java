package com.galrarel.qianbao.im.model.homepage.search;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SearchClassifyItem implements Serializable {

    public String name;
    public String key;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
