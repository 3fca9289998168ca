/*
 * Volley error handler for the merchant fragment's refresh requests. It always ends the
 * pull-to-refresh state and, unless built as silent, shows the error to the user.
 */
package com.galrarel.qianbao.im.ui.fortune;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class RefreshErrorListener implements Response.ErrorListener {
    /**
     * When true, the failure is not shown, but the refresh indicator still stops.
     */
    final boolean silent;

    final MerchantFragment fragment;

    RefreshErrorListener(MerchantFragment merchantFragment, boolean silent) {
        this.fragment = merchantFragment;
        this.silent = silent;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // This runs before the silent check so the indicator stops in both modes.
        this.fragment.rootScrollView.onRefreshComplete();
        if (!this.silent) {
            Utils.showError(this.fragment.mContext, error);
        }
    }
}
