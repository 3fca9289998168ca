/*
 * Holds one listed product, its owner's user id and display texts; Gson fills the public fields by
 * name and each getter returns its field unchanged.
 */
package com.galrarel.qianbao.im.model.goods;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class BaoGouGoods implements Serializable {

    public String userId;
    public String mainImg;
    /**
     * Kept as a String, so callers must parse it before doing any arithmetic.
     */
    public String productPriceFen;
    public String productName;
    public String title;
    public String desc;
    public String url;
    /**
     * An int flag rather than a boolean; it stays 0 when the JSON omits it.
     */
    public int authenticationFlag;

    public int getAuthenticationFlag() {
        return authenticationFlag;
    }

    public String getDesc() {
        return desc;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPriceFen() {
        return productPriceFen;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }
}
