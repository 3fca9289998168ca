package com.galrarel.qianbao.im.model.recommend;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MyRecommendPerson implements Serializable {

    public String avatar;
    public String name;
    public String createTime;
    public String recomendDetail;
    public String amount;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getRecomendDetail() {
        return recomendDetail;
    }
}
