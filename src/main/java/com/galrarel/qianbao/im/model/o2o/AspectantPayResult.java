package com.galrarel.qianbao.im.model.o2o;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class AspectantPayResult extends QBDataModel {

    public String userSumCount;
    public int usedBaoBiCount;
    public int usedBaoQuanCount;
    public String orderId;
    public String payTime;
    public Object data;

    public Object getData() {
        return data;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getUsedBaoBiCount() {
        return usedBaoBiCount;
    }

    public int getUsedBaoQuanCount() {
        return usedBaoQuanCount;
    }

    public String getUserSumCount() {
        return userSumCount;
    }
}
