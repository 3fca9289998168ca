package com.galrarel.qianbao.im.model.order;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 * 收货地址：收货人、电话和地址
 */
public class ConsigneeAddress implements Serializable {

    String id;
    String consignee;
    String phoneNum;
    String address;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getFullAddress() {
        return address == null ? "" : address;
    }

    @Override
    public String toString() {
        return consignee + "  " + phoneNum + "\n" + getFullAddress();
    }
}
