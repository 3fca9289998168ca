package com.galrarel.qianbao.im.model.recommend;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MyRecommendDetailChild implements Serializable {

    public String recomendDetail;
    public String createTime;
    public String amount;

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRecomendDetail() {
        return recomendDetail;
    }
}
