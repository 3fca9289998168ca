package com.galrarel.qianbao.im.model.order;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class Product implements Serializable {

    public String skuText;
    public String productName;
    public String productNum;
    public long productPrice;
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public long getProductPrice() {
        return productPrice;
    }

    public String getSkuText() {
        return skuText;
    }
}
