/*
 * Handles a failed fee-list request: it ends the pull-to-refresh animation, shows the volley error
 * through Utils, and switches the activity's empty view to state 1.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class ChargeListCompleteListener implements Response.ErrorListener
{
    final AccountManagerFeeActivity activity;

    ChargeListCompleteListener(AccountManagerFeeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        activity.refreshView.onRefreshComplete();
        Utils.showError(activity.mContext, error);

        activity.emptyView.setState(1);
    }
}
