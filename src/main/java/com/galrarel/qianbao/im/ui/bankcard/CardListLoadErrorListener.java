/*
 * Handles a failed card list load in BankCardListActivity: it ends the pull-to-refresh, puts the
 * empty layout in state 3 and shows the error.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class CardListLoadErrorListener implements Response.ErrorListener {
    
    final BankCardListActivity activity;

    CardListLoadErrorListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // Completed first, so the refresh indicator stops whatever the error is.
        activity.listContainer.onRefreshComplete();
        activity.emptyLayout.setState(3);
        Utils.showError(activity.getApplicationContext(), error);
    }
}
