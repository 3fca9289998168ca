package com.galrarel.qianbao.im.model.rebateorder;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class NotifiableLatestModifiedInfo implements Serializable {

    public int rebateStatus;
    public String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public int getRebateStatus() {
        return rebateStatus;
    }
}
