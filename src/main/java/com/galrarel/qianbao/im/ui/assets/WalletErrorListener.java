/*
 * Volley error callback for the wallet info request: ends the pull-to-refresh state first, then
 * shows the error through Utils.showError.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.utils.Utils;

final class WalletErrorListener implements com.android.volley.Response.ErrorListener {
    final WalletActivity activity;

    WalletErrorListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // Stopped first so the spinner ends whatever the error turns out to be.
        this.activity.refreshView.onRefreshComplete();
        Utils.showError(this.activity.mContext, error);
    }
}
