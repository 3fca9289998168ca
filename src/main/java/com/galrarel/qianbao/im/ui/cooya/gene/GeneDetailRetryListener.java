/*
 * Sends an order-confirm request for the activity's current item when the delivery popup is
 * confirmed, then reloads the detail through GeneDetailReloadCallback.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

final class GeneDetailRetryListener implements DeliveryPopupWindow.OnConfirmListener {

    final GeneDetailActivity activity;

    GeneDetailRetryListener(GeneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Uses the id of itemData, the list item the screen was opened with, and sends errors to
        // the activity's shared mErrorListener.
        GeneOrderApi.confirmOrder(activity, activity.mErrorListener, new GeneDetailReloadCallback(this), activity.itemData.getId());
    }
}
