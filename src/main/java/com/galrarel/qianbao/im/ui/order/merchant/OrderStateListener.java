package com.galrarel.qianbao.im.ui.order.merchant;

import com.galrarel.qianbao.im.model.order.OrderDetail;

/**
 * Hears the order changes broadcast anywhere in the app (see {@link OrderStateChangeReceiver}).
 */
public interface OrderStateListener {
    void onPriceChanged(OrderDetail order);

    void onOrderCancelled(OrderDetail order);

    void onOrderDelivered(OrderDetail order);

    void onOrderPaid(OrderDetail order);

    void onOrderReceived(OrderDetail order);

    void onArbitration();

    void onProlongReceive(OrderDetail order);

    void onCountDown();
}
