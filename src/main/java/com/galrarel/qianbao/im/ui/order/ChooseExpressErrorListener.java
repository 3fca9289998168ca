/*
 * Handles a failed express-company request. It ends the refresh spinner, shows the error through
 * Utils.showError, and puts the empty view in state 1 whatever the list still holds.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class ChooseExpressErrorListener implements Response.ErrorListener {

    final ChooseExpressActivity activity;

    ChooseExpressErrorListener(ChooseExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.pullToRefreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        activity.emptyView.setState(1);
    }
}
