/*
 * Mutable pair of an integer order state and a total price kept as text; the price is stored as
 * given, with no parsing or formatting.
 */
package com.galrarel.qianbao.im.model.rebateorder;

public class RebateOrderBottomInfo {
    private int orderState;
    private String totalPrice;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
