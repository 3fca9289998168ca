/*
 * Applies a successful compare detail response. It hides the waiting dialog, hands the string
 * payload to the activity, then refreshes the compare adapter.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.QBDataResponse;

final class CompareDetailResponseListener implements com.android.volley.Response.Listener {
    final DistributionCompareDetailActivity activity;

    CompareDetailResponseListener(DistributionCompareDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        obj = (QBDataResponse)obj;
        activity.hideWaitingDialog();
        DistributionCompareDetailActivity.applyDetailData(activity, (String)((QBDataResponse) (obj)).getData());
        // This runs after applyDetailData, so the adapter receives compareModels as that call left
        // it.
        activity.compareAdapter.setModels(activity.compareModels);
    }
}
