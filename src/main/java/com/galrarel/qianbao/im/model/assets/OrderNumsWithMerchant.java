/*
 * Adds merchant-side versions of the four order counts to the inherited ones, so one object
 * carries both sets. The merchant counts are fields separate from those in OrderNums, have only
 * getters, and read 0 until assigned.
 */
package com.galrarel.qianbao.im.model.assets;

/**
 * 我的资产中, 查看我的商家订单时需要处理的订单数量
 *
 */
public class OrderNumsWithMerchant extends OrderNums {
    /**
     * 待付款
     */
    private int merchantWaitingPayNum;

    /**
     * 退款中
     */
    private int merchantRefundingNum;

    /**
     * 待收货
     */
    private int merchantWaitingReceiveNum;

    /**
     * 待发货
     */
    private int merchantWaitingDispathNum;

    public int getMerchantWaitingPayNum() {
        return merchantWaitingPayNum;
    }

    public int getMerchantRefundingNum() {
        return merchantRefundingNum;
    }

    public int getMerchantWaitingReceiveNum() {
        return merchantWaitingReceiveNum;
    }

    public int getMerchantWaitingDispathNum() {
        return merchantWaitingDispathNum;
    }
}
