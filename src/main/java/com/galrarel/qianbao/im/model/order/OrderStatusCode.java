/*
 * Integer order status codes, named and grouped by the stage given in each Chinese heading:
 * awaiting payment, shipping, confirming receipt, review, success, closed, refund,
 * shipped-but-no-refund, rejection and arbitration. The class holds no state and no methods. Each
 * constant's name ends in its own value, so a renamed value should keep the two in step.
 */
package com.galrarel.qianbao.im.model.order;

/**
 * Every member is a public static final int, so Java copies each value into the code that uses it
 * at compile time, and changing a value here takes effect in that code only once it is recompiled.
 */
@SuppressWarnings("unused") public class OrderStatusCode {

    // 待收款
    public static final int PAY_PENDING_100 = 100;

    // 待发货/收货
    public static final int SHIPPED_PENDING_200 = 200;
    public static final int SHIPPED_PENDING_201 = 201;
    public static final int SHIPPED_PENDING_202 = 202;
    public static final int SHIPPED_PENDING_210 = 210;

    // 待确认收货
    public static final int RECEIVED_PENDING_300 = 300;
    public static final int RECEIVED_PENDING_301 = 301;
    public static final int RECEIVED_PENDING_302 = 302;
    public static final int RECEIVED_PENDING_303 = 303;
    public static final int RECEIVED_PENDING_304 = 304;
    public static final int RECEIVED_PENDING_305 = 305;
    public static final int RECEIVED_PENDING_306 = 306;

    // 待评价
    public static final int CHECK_PENDING_110 = 110;

    // 交易成功
    public static final int SUCCESS_1000 = 1000;

    // 已关闭
    public static final int CLOSE_2101 = 2101;
    public static final int CLOSE_2102 = 2102;
    public static final int CLOSE_2201 = 2201;

    // 3要求退款未发货下
    public static final int REFUND_PENDING_202 = 202;
    /**
     * REFUND_PENDING_202 and REFUND_PENDING_210 have the same ints as SHIPPED_PENDING_202 and
     * SHIPPED_PENDING_210. REFUND_SUCCESS_2201 has the same int as CLOSE_2201. A status int alone
     * cannot tell these names apart, and a switch can hold only one case label for each value,
     * since Java rejects duplicate case constants.
     */
    public static final int REFUND_PENDING_210 = 210;
    public static final int REFUND_SUCCESS_2201 = 2201;

    // 3已发货不退款（正向流程）
    public static final int CLOSE_3001 = 3001;
    public static final int CLOSE_3002 = 3002;

    // 3已发货不退款 3已发货退款（拒绝流程）
    public static final int SUCCESS_3401 = 3401;
    public static final int CLOSE_3402 = 3402;
    public static final int CLOSE_3403 = 3403;
    public static final int CLOSE_3404 = 3404;

    // 卖家发货一次拒绝
    public static final int REJECT_PENDING_901 = 901;
    public static final int REJECT_PENDING_902 = 902;
    public static final int REJECT_PENDING_903 = 903;

    // 拒绝成功
    public static final int REJECT_SUCCESS_9202 = 9202;
    public static final int REJECT_SUCCESS_9402 = 9402;
    public static final int REJECT_SUCCESS_9404 = 9404;
    public static final int REJECT_SUCCESS_9300 = 9300;

    // 拒绝后关闭
    public static final int REJECT_CLOSE_9001 = 9001;
    public static final int REJECT_CLOSE_9201 = 9201;
    public static final int REJECT_CLOSE_9401 = 9401;
    public static final int REJECT_CLOSE_9403 = 9403;

    // 仲裁状态
    public static final int ARBITRATE_INPROCESS_302 = 302;
    /**
     * The arbitration codes 302, 304 and 306 have the same ints as RECEIVED_PENDING_302,
     * RECEIVED_PENDING_304 and RECEIVED_PENDING_306, so any check on one of these values matches
     * both names.
     */
    public static final int ARBITRATE_INPROCESS_304 = 304;
    public static final int ARBITRATE_INPROCESS_306 = 306;

    // 卖家发货二次拒绝
    public static final int REJECT_PENDING2_920 = 920;
    public static final int REJECT_PENDING2_921 = 921;
    public static final int REJECT_PENDING2_922 = 922;

    /**
     * These three sit under the second-rejection heading with no heading of their own. Their
     * values, 910 to 912, fall between the first-rejection 90x codes and the second-rejection 92x
     * codes.
     */
    public static final int REJECT_INPROCESS_910 = 910;
    public static final int REJECT_INPROCESS_911 = 911;
    public static final int REJECT_INPROCESS_912 = 912;
}
