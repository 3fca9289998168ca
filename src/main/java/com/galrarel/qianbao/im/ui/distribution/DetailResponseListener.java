/*
 * Handles a successful detail request by hiding the waiting dialog, starting a balance load,
 * storing the parsed item on the activity, and binding it to the views.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;

final class DetailResponseListener implements com.android.volley.Response.Listener {
    DetailResponseListener(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        // The unchecked cast depends on the request having been parsed with DetailResponseType.
        QBDataResponse<DistributionDetailItem> data = (QBDataResponse<DistributionDetailItem>) response;
        activity.hideWaitingDialog();
        activity.loadUserBalance();
        // data must be non-null here. The item is stored before bindItem so the click listeners
        // that read activity.detailItem see it.
        activity.detailItem = data.getData();
        activity.bindItem(activity.detailItem);
    }

    final DistributionDetailBaseActivity activity;
}
