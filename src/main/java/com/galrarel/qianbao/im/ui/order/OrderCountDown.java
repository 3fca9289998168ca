package com.galrarel.qianbao.im.ui.order;

/**
 * Deadlines of an order (payment, receipt) counting down on its screens.
 */
final class OrderCountDown {

    private OrderCountDown() {
    }

    /**
     * Told when a deadline has passed, so the screen reloads the order.
     */
    interface CountdownFinishListener {
        void onCountdownFinished();
    }
}
