/*
 * When the order countdown on the detail screen finishes, shows the waiting dialog, reloads the
 * order detail and sends a broadcast Intent with the action "countDown".
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

final class OrderCountDownAction implements OrderCountDown.CountdownFinishListener {
    final OrderDetailActivity activity;

    OrderCountDownAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        activity.showWaitingDialog();
        activity.loadOrderDetail();
        Intent intent = new Intent();
        intent.setAction("countDown");
        activity.mContext.sendBroadcast(intent);
    }

}
