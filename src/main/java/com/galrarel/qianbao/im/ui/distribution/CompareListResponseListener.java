/*
 * Stores a successful compare list reply on DistributionCompareActivity and asks it to redraw its
 * compare state.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.QBListResponse;

final class CompareListResponseListener
    implements com.android.volley.Response.Listener
{

    final DistributionCompareActivity activity;

    CompareListResponseListener(DistributionCompareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        obj = (QBListResponse)obj;
        activity.hideWaitingDialog();
        // The list is stored on the activity before refreshCompareState, which receives that same
        // reference.
        activity.compareModels = ((QBListResponse) (obj)).getData();
        activity.refreshCompareState(activity.compareModels);
    }
}
