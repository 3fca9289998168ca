/*
 * Pairs an order type string with its unread count.
 */
package com.galrarel.qianbao.im.model.me;

public class MeOrderInfo {
    /**
     * 	未读订单数量
     */
    private int unReadCount;

    /**
     * 订单类型
     */
    private String orderType;

    @Override
    public String toString() {
        // The output is labelled OrderInfo, not MeOrderInfo.
        return "OrderInfo{" +
                "unReadCount=" + unReadCount +
                ", orderType='" + orderType + '\'' +
                '}';
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
