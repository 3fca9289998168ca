/*
 * Describes one goods line of a rebate order: its id, image, name, price, state and count as
 * strings, plus a nested GoodsRebateInfo. Each field has a plain getter and setter that neither
 * validates nor substitutes defaults, so unset fields read back as null.
 */
package com.galrarel.qianbao.im.model.rebateorder;

public class RebateOrderContentInfo {
    private String goodsId;
    private String goodsImgUrl;
    private String goodsName;
    private String goodsPrice;
    /**
     * orderState is a String here but an int in RebateOrderBottomInfo, so moving a state between
     * the two needs an explicit conversion.
     */
    private String orderState;
    private String goodsNum;
    private GoodsRebateInfo goodsRebates;

    @Override
    public String toString() {
        // goodsRebates is embedded through its own toString, giving a nested GoodsRebateInfo{...}
        // block, or the text null when no rebate object was set.
        return "RebateOrderContentInfo{" +
                "goodsId='" + goodsId + '\'' +
                ", goodsImgUrl='" + goodsImgUrl + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", orderState='" + orderState + '\'' +
                ", goodsNum='" + goodsNum + '\'' +
                ", goodsRebates=" + goodsRebates +
                '}';
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * Stores the reference as given, so later changes to that GoodsRebateInfo show through this
     * holder.
     */
    public void setGoodsRebates(GoodsRebateInfo goodsRebates) {
        this.goodsRebates = goodsRebates;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public GoodsRebateInfo getGoodsRebates() {
        return goodsRebates;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }
}
