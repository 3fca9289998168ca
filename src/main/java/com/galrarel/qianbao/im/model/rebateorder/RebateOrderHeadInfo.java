package com.galrarel.qianbao.im.model.rebateorder;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class RebateOrderHeadInfo extends RebateOrderGoodsInfo implements Serializable {

    public String orderNo;
    public String orderTime;
    public int orderFrom;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderFrom(int arg0) {
        this.orderFrom = arg0;
    }

    public void setOrderNo(String arg0) {
        this.orderNo = arg0;
    }

    public void setOrderTime(String arg0) {
        this.orderTime = arg0;
    }
}
