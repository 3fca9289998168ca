/*
 * One purchased item inside a RebateOrderInfo, carrying its order reference, goods details and
 * several rebate figures. Price, amount and display fields are strings, while the count and the
 * rebate figures are ints that read 0 when unset. Getters and setters pass values through without
 * checks.
 */
package com.galrarel.qianbao.im.model.rebateorder;

public class RebateOrderGoodsInfo {
    private String orderId;//订单id
    private String thirdGoods;//商品编号
    private String goodsImg;//商品图片
    private String goodsName;//商品名称
    /**
     * The unit price is text, so a line total needs parsing first: "12.50" with goodsNumber 3
     * gives 37.50 only after converting to a number.
     */
    private String goodsAmount;//商品单价
    /**
     * The total is text while goodsRebate, rebateBqAmount and rebateRedEnvelope are ints, and this
     * class does nothing to keep the total and its parts in agreement.
     */
    private String rebateAmount;//商品返利总金额
    private String rebateInfo;//返利展示信息
    private int goodsNumber;//商品数量
    /**
     * None of the three int rebate fields declares a unit here; any int value, including a
     * negative one, is stored unchanged.
     */
    private int goodsRebate;//返利现金数额
    private int rebateBqAmount;//返利券数额
    private int rebateRedEnvelope;//返利积分数额

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRebateInfo() {
        return rebateInfo;
    }

    public void setRebateInfo(String rebateInfo) {
        this.rebateInfo = rebateInfo;
    }

    public int getRebateRedEnvelope() {
        return rebateRedEnvelope;
    }

    public void setRebateRedEnvelope(int rebateRedEnvelope) {
        this.rebateRedEnvelope = rebateRedEnvelope;
    }

    public String getThirdGoods() {
        return thirdGoods;
    }

    public void setThirdGoods(String thirdGoods) {
        this.thirdGoods = thirdGoods;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getGoodsRebate() {
        return goodsRebate;
    }

    public void setGoodsRebate(int goodsRebate) {
        this.goodsRebate = goodsRebate;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public int getRebateBqAmount() {
        return rebateBqAmount;
    }

    public void setRebateBqAmount(int rebateBqAmount) {
        this.rebateBqAmount = rebateBqAmount;
    }

    @Override
    public String toString() {
        // orderId is left out, so two items from different orders with the same details print
        // identically.
        return "RebateOrderGoodsInfo{" +
                "thirdGoods='" + thirdGoods + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsAmount='" + goodsAmount + '\'' +
                ", rebateAmount='" + rebateAmount + '\'' +
                ", rebateInfo='" + rebateInfo + '\'' +
                ", goodsNumber=" + goodsNumber +
                ", goodsRebate=" + goodsRebate +
                ", rebateBqAmount=" + rebateBqAmount +
                ", rebateRedEnvelope=" + rebateRedEnvelope +
                '}';
    }
}
