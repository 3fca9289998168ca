package com.galrarel.qianbao.im.model.assets;

/**
 * 
 *         订单数量对象
 */
public interface OrderNumInterface {
    /** 待付款 */
    int getWaitingPayNum();

    /** 退款中 */
    int getRefundingNum();

    /** 待收货 */
    int getWaitingReceiveNum();

    /** 待发货 */
    int getWaitingDispathNum();
}
