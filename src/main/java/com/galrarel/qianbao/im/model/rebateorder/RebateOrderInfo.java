/*
 * One rebate order with its upstream platform, type, status, totals and shop, plus the
 * RebateOrderGoodsInfo items bought in it. Codes such as thirdPlat, orderType and rebateStatus are
 * plain ints with no range checks. Totals appear both as text in orderTotalAmount and as an
 * integer in orderTotalFen.
 */
package com.galrarel.qianbao.im.model.rebateorder;

import java.util.List;

public class RebateOrderInfo {
    private int thirdPlat;//上游平台
    private String thirdOrder;//订单的唯一编号
    private int orderType;//订单类型
    private String orderCreateTime;//订单创建时间
    private int rebateStatus;//订单的状态
    private String orderTotalAmount;//订单总金额
    /**
     * In fen, a rebate of 12.34 is stored as 1234; an int holds at most 2147483647 fen before it
     * overflows.
     */
    private int orderTotalFen;//订单的返利总金额（单位：分）
    private String shopName;//商铺名称
    private List<RebateOrderGoodsInfo> itemList;//商品列表

    public List<RebateOrderGoodsInfo> getItemList() {
        return itemList;
    }

    /**
     * Keeps the given list itself, so a caller who later adds to or clears it changes this order's
     * items; null is accepted, and getItemList then returns null.
     */
    public void setItemList(List<RebateOrderGoodsInfo> itemList) {
        this.itemList = itemList;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getThirdPlat() {
        return thirdPlat;
    }

    public void setThirdPlat(int thirdPlat) {
        this.thirdPlat = thirdPlat;
    }

    public String getThirdOrder() {
        return thirdOrder;
    }

    public void setThirdOrder(String thirdOrder) {
        this.thirdOrder = thirdOrder;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getRebateStatus() {
        return rebateStatus;
    }

    public void setRebateStatus(int rebateStatus) {
        this.rebateStatus = rebateStatus;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public int getOrderTotalFen() {
        return orderTotalFen;
    }

    public void setOrderTotalFen(int orderTotalFen) {
        this.orderTotalFen = orderTotalFen;
    }

    @Override
    public String toString() {
        // itemList is printed through the list's toString, which for standard lists calls
        // RebateOrderGoodsInfo.toString on each item, so large orders give long strings.
        return "RebateOrderInfo{" +
                "thirdPlat=" + thirdPlat +
                ", thirdOrder='" + thirdOrder + '\'' +
                ", orderType=" + orderType +
                ", orderCreateTime='" + orderCreateTime + '\'' +
                ", rebateStatus=" + rebateStatus +
                ", orderTotalAmount='" + orderTotalAmount + '\'' +
                ", orderTotalFen=" + orderTotalFen +
                ", shopName='" + shopName + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
