package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DistributionOrderRecorder implements Serializable {

    public String createDtStr;
    public String orderId;
    public String prodName;
    public String orderState;

    public String getCreateDtStr() {
        return createDtStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getProdName() {
        return prodName;
    }
}
