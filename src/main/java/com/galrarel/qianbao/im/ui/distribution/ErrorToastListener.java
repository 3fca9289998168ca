/*
 * Volley error callback that only reports the error through Utils.showError with the fragment's
 * context. Unlike AccountErrorListener, it leaves the refresh spinner and the empty view
 * untouched.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;

final class ErrorToastListener implements com.android.volley.Response.ErrorListener {
    final DistributionAccountFragment fragment;
    ErrorToastListener(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        Utils.showError(fragment.mContext, error);
    }
}
