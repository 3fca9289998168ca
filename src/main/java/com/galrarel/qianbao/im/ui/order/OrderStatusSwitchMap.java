/*
 * Lookup table from the ordinal of OrderDetail.OrderStatus to the case index of a switch over that
 * enum. The six listed statuses get 1 to 6 in order, and any other status keeps the default 0,
 * which matches no case.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.order.OrderDetail;

final class OrderStatusSwitchMap {
    // Maps each order status ordinal to its case index in status switches
    static final int[] caseByStatus = new int[OrderDetail.OrderStatus.values().length];

    static {
        // Each entry has its own try block, so a constant missing from the enum at run time throws
        // NoSuchFieldError that skips only that entry and leaves its slot at 0.
        try {
            caseByStatus[OrderDetail.OrderStatus.PAY_PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByStatus[OrderDetail.OrderStatus.CHECK_PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByStatus[OrderDetail.OrderStatus.SHIPPED_PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByStatus[OrderDetail.OrderStatus.RECEIVED_PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseByStatus[OrderDetail.OrderStatus.SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseByStatus[OrderDetail.OrderStatus.CLOSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
