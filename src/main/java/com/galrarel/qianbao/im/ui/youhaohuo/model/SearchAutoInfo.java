package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A keyword completion.
 */
public class SearchAutoInfo implements java.io.Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
