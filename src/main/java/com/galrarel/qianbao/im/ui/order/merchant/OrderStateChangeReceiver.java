/*
 * Turns order broadcasts into calls on one OrderStateListener. createFilter lists the eight
 * actions to register with. onReceive maps each action to its callback, passing the "order" extra
 * when it is an OrderDetail and null otherwise. Callbacks run on the thread the receiver was
 * registered for, which is the main thread by default.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galrarel.qianbao.im.model.order.OrderDetail;

/**
 * Turns the order broadcasts ("price_change", "cancel", "deliver", "pay", "received",
 * "arbitration", "prolong_receive", "countDown") into {@link OrderStateListener} calls; the order,
 * where sent, is the "order" extra.
 */
public class OrderStateChangeReceiver extends BroadcastReceiver {

    /**
     * May be null, in which case every broadcast is ignored.
     */
    final OrderStateListener listener;

    public OrderStateChangeReceiver(OrderStateListener listener) {
        this.listener = listener;
    }

    /**
     * The actions here must match the switch in onReceive: an action missing here is never
     * delivered, and one missing there falls into the empty default branch.
     */
    public static IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("price_change");
        filter.addAction("cancel");
        filter.addAction("deliver");
        filter.addAction("pay");
        filter.addAction("received");
        filter.addAction("arbitration");
        filter.addAction("prolong_receive");
        filter.addAction("countDown");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action cannot be routed, so it is dropped along with those for a
        // missing listener.
        if (listener == null || intent == null || intent.getAction() == null) {
            return;
        }
        OrderDetail order = null;
        // An "order" extra of any other type, or no extra at all, leaves order null, so every
        // listener method taking an order must accept null.
        Object extra = intent.getExtras() == null ? null : intent.getExtras().get("order");
        if (extra instanceof OrderDetail) {
            order = (OrderDetail) extra;
        }
        switch (intent.getAction()) {
            case "price_change":
                listener.onPriceChanged(order);
                break;
            case "cancel":
                listener.onOrderCancelled(order);
                break;
            case "deliver":
                listener.onOrderDelivered(order);
                break;
            case "pay":
                listener.onOrderPaid(order);
                break;
            case "received":
                listener.onOrderReceived(order);
                break;
            // Arbitration and countDown carry no order; the extra is read but not passed on.
            case "arbitration":
                listener.onArbitration();
                break;
            case "prolong_receive":
                listener.onProlongReceive(order);
                break;
            case "countDown":
                listener.onCountDown();
                break;
            default:
                break;
        }
    }
}
