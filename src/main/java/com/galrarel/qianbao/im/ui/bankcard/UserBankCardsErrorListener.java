/*
 * Handles a failed card list load in BankCardListActivity2: it stops the refresh, shows the error
 * and sets the empty layout to state 1, the same state the response listener uses for a missing or
 * rejected answer.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class UserBankCardsErrorListener implements Response.ErrorListener {
    
    final BankCardListActivity2 activity;

    UserBankCardsErrorListener(BankCardListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request,
            VolleyError volleyError) {
        activity.pullToRefreshList.onRefreshComplete();
        Utils.showError(activity.getApplicationContext(), volleyError);
        activity.emptyLayout.setState(1);
    }

}
