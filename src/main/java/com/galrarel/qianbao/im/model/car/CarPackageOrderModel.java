/*
 * Holds one package order as the server sends it; Gson fills the public fields by name, and each
 * getter returns its field unchanged, with no derived values or checks.
 */
package com.galrarel.qianbao.im.model.car;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class CarPackageOrderModel implements Serializable {

    public String orderNo;
    public String pgImgSrc;
    public String statusDesc;
    public String pgName;
    public String quantity;
    /**
     * price is an int while payActual is a String, so the two amounts need different handling; a
     * price missing from the JSON stays 0.
     */
    public int price;
    public String buyTime;
    public String payActual;
    /**
     * orderId is a numeric long, kept apart from the textual orderNo; nothing here keeps the two
     * in step.
     */
    public long orderId;

    public String getBuyTime() {
        return buyTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayActual() {
        return payActual;
    }

    public String getPgImgSrc() {
        return pgImgSrc;
    }

    public String getPgName() {
        return pgName;
    }

    public int getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
