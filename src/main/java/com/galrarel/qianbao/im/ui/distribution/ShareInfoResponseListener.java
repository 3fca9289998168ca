/*
 * Stores the loaded share data on DistributionDailyShareActivity and has the activity bind it to
 * its views, after closing the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.distribution.DistributionShareItem;

/**
 * 分享响应监听
 */
    final class ShareInfoResponseListener implements com.android.volley.Response.Listener {
    final DistributionDailyShareActivity activity;
    ShareInfoResponseListener(DistributionDailyShareActivity distributiondailysharetaskpushoactivity) {
        activity = distributiondailysharetaskpushoactivity;
    }
    @Override
    public final void onResponse(com.android.volley.Request req, Object obj) {

        DistributionShareItem distributionshareitem = (DistributionShareItem) obj;
        activity.hideWaitingDialog();
        // Assigned before bindShareItem, which receives only the activity; a non-null shareItem is
        // also what lets ShareClickListener act.
        activity.shareItem = distributionshareitem.getData();
        DistributionDailyShareActivity.bindShareItem(activity);

    }
}
