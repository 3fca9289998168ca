/*
 * Handles the order report reply by refreshing the statistics activity, reached through the load
 * callback and its login listener. The response is never examined, so any reply, null included,
 * triggers the refresh.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;

final class StatisticsOrderResponseListener implements com.android.volley.Response.Listener<QBDataResponse<String>> {

    final StatisticsOrderLoadCallback callback;

    StatisticsOrderResponseListener(StatisticsOrderLoadCallback loadCallback) {
        callback = loadCallback;
    }

    @Override
    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<String> response) {
        StuffStatisticsActivity.refreshOrder(callback.callback.activity);
    }
}
