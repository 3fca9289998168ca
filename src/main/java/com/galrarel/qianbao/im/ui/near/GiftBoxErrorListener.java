/*
 * Volley error handler for the gift box request. It stops the pull-to-refresh spinner, shows the
 * error through Utils.showError with the application context, and switches the empty view to state
 * 1 with the no-network image and reload text.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.Utils;

final class GiftBoxErrorListener implements com.android.volley.Response.ErrorListener {

    final GiftBoxActivity activity;

    GiftBoxErrorListener(GiftBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.pullListView.onRefreshComplete();
        Utils.showError(QianbaoApplication.getAppContext(), error);
        activity.emptyView.setState(1, R.drawable.icon_nowifi,
                R.string.net_error_reload_str);
    }
}
