/*
 * Holds one goods entry in which every value, price and stock included, is a String, so any
 * arithmetic or formatting must parse it first; a missing JSON key leaves null.
 */
package com.galrarel.qianbao.im.model.task.task;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HuodongGoods820 implements Serializable {

    public String goodsId;
    public String sourceType;
    public String promoter;
    public String goodsName;
    /**
     * Text, not a number: parse it before comparing or adding.
     */
    public String goodsPrice;
    public String stock;
    public String goodsImg;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getPromoter() {
        return promoter;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStock() {
        return stock;
    }
}
