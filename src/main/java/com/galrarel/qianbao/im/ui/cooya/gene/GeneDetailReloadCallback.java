/*
 * Reloads the order detail through the activity held by the GeneDetailRetryListener once an
 * order-confirm call reports a result.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

final class GeneDetailReloadCallback implements GeneOrderApi.ResultCallback {

    final GeneDetailRetryListener retryListener;

    GeneDetailReloadCallback(GeneDetailRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onResult(Object dataObject) {
        // The result object is ignored, and a fresh detail fetch redraws the screen.
        retryListener.activity.loadDetail();
    }
}
