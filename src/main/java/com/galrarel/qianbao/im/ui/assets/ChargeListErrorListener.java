/*
 * Handles a fee-list response. It stops the refresh animation and, when a response exists, passes
 * its data cast to AccountManagerFeeModel to the activity's static onDataLoaded.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.AccountManagerFeeModel;

final class ChargeListErrorListener implements Response.Listener
{
    final AccountManagerFeeActivity activity;

    ChargeListErrorListener(AccountManagerFeeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object object)
    {
        QBDataResponse response = (QBDataResponse)object;

        this.activity.refreshView.onRefreshComplete();
        if(null != response)
        {
            AccountManagerFeeActivity.onDataLoaded(activity, (AccountManagerFeeModel)response.getData());
        }

        // State 2 is set on every response, including a null one, and only after any data has been
        // handed over.
        activity.emptyView.setState(2);
    }
}
