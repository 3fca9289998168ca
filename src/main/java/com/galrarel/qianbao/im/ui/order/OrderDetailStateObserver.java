/*
 * Filters order-state events for the order detail screen. Every event about an order whose id
 * equals the activity's orderId posts message 0 to the activity's handler. Arbitration and
 * countdown events are ignored.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.order.merchant.OrderStateListener;

final class OrderDetailStateObserver implements OrderStateListener {
    final OrderDetailActivity activity;

    OrderDetailStateObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 订单号相同时刷新订单详情
     */
    private void refreshIfSameOrder(OrderDetail order) {
        // order must be non-null, and so must activity.orderId, because equals is called on it. A
        // different id, including a null one, does nothing.
        String orderId = order.getOrderId();
        if (activity.orderId.equals(orderId)) {
            // Posting to the handler runs the refresh on the handler's thread instead of inside
            // this callback.
            activity.handler.sendEmptyMessage(0);
        }
    }

    /**
     * 金额改变,刷新订单详情
     */
    @Override
    public void onPriceChanged(OrderDetail order) {
        this.refreshIfSameOrder(order);
    }

    /**
     * 订单取消,刷新订单详情
     */
    @Override
    public void onOrderCancelled(OrderDetail order) {
        this.refreshIfSameOrder(order);
    }

    /**
     * 订单发货,刷新订单详情
     */
    @Override
    public void onOrderDelivered(OrderDetail order) {
        this.refreshIfSameOrder(order);
    }

    /**
     * 订单支付成功,刷新订单详情
     */
    @Override
    public void onOrderPaid(OrderDetail order) {
        this.refreshIfSameOrder(order);
    }

    /**
     * 订单收货,刷新订单详情
     */
    @Override
    public void onOrderReceived(OrderDetail order) {
        this.refreshIfSameOrder(order);
    }

    @Override
    public void onArbitration() {
    }

    /**
     * 延长收货,刷新订单详情
     */
    @Override
    public void onProlongReceive(OrderDetail order) {
        this.refreshIfSameOrder(order);
    }

    @Override
    public void onCountDown() {
    }

}
