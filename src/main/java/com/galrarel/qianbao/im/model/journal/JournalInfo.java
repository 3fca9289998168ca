/*
 * Holds one journal issue: its id, number, cover and introduction addresses, plus a creation time
 * and a like count, each returned unchanged.
 */
package com.galrarel.qianbao.im.model.journal;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class JournalInfo implements Serializable {

    public String id;
    public String coverUrl;
    public String magNo;
    public String introductionUrl;
    /**
     * A long whose unit is not fixed here; it stays 0 when absent.
     */
    public long createTime;
    /**
     * Stays 0 when the JSON omits it.
     */
    public int likeCount;

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMagNo() {
        return magNo;
    }
}
