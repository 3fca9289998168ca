package com.galrarel.qianbao.im.ui.baoquan;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanAssert;

/**
 * Volley success listener for the asset request: stores the returned asset and redraws the asset
 * view.
 */
final class BaoQuanAssertResponseListener
    implements com.android.volley.Response.Listener
{
    final BaoQuanActivity activity;

    BaoQuanAssertResponseListener(BaoQuanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        obj = (QBDataResponse)obj;
        activity.hideWaitingDialog();
        // A null response or null data keeps the previous assertInfo, but the view is still
        // refreshed either way.
        if (obj != null && ((QBDataResponse) (obj)).getData() != null)
        {
            activity.assertInfo = (BaoQuanAssert)((QBDataResponse) (obj)).getData();
        }
        activity.refreshIncomeView();
    }

}
