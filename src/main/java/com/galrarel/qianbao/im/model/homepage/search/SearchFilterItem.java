package com.galrarel.qianbao.im.model.homepage.search;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class SearchFilterItem implements Serializable {

    public String name;
    public String col;

    public String getCol() {
        return col;
    }

    public String getName() {
        return name;
    }
}
