package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.Utils;

final class ChargeListCompleteListener implements u.a_2
{
    final AccountManagerFeeActivity activity;

    ChargeListCompleteListener(AccountManagerFeeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * When the request fails, this stops the refresh spinner, shows the error, and puts the empty
     * view into state 1.
     */
    @Override
    public final void onErrorResponse(q<?> request, ab error)
    {
        activity.refreshView.onRefreshComplete();
        Utils.showError(activity.mContext, error);

        activity.emptyView.setState(1);
    }
}
