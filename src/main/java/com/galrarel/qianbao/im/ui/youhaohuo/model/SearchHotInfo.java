package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A hot search word.
 */
public class SearchHotInfo implements java.io.Serializable {
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
