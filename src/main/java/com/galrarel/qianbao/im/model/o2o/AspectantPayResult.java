/*
 * Carries the outcome of an in-person payment. It holds what a success reports, such as the order
 * id, pay time and counts used, and what a refusal reports, such as distance, shop address and
 * opening hours. The answer nests the same type under data, so readers look inside getData() for
 * these fields.
 */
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
    public AspectantPayResult data;
    /** 付款位置与店铺的距离（米），超出范围时返回 */
    public long distanceToShop;
    public String shopAddress;
    /** 营业时间，不在营业时间内时返回 */
    public String startTime;
    /**
     * Closes the opening hours that startTime begins.
     */
    public String endTime;

    public AspectantPayResult getData() {
        return data;
    }

    public long getDistanceToShop() {
        return distanceToShop;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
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
