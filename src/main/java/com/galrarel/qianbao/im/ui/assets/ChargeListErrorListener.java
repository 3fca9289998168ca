package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.AccountManagerFeeModel;

final class ChargeListErrorListener implements u.b_2
{
    final AccountManagerFeeActivity activity;

    ChargeListErrorListener(AccountManagerFeeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The refresh spinner is stopped before the null check, so it stops even when no response
     * arrives. The empty view goes to state 2 in every case.
     */
    @Override
    public final void onResponse(q request, Object object)
    {
        QBDataResponse response = (QBDataResponse)object;

        this.activity.refreshView.onRefreshComplete();
        if(null != response)
        {
            AccountManagerFeeActivity.onDataLoaded(activity, (AccountManagerFeeModel)response.getData());
        }

        activity.emptyView.setState(2);
    }
}
