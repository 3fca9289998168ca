/*
 * Volley error callback for the account list request of DistributionAccountFragment. It stops the
 * pull-to-refresh spinner, reports the error through Utils.showError with the fragment's context,
 * and then puts the empty view into state 1.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;

final class AccountErrorListener implements com.android.volley.Response.ErrorListener {
    final DistributionAccountFragment fragment;
    AccountErrorListener(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.fragment.pullToRefresh.onRefreshComplete();
        Utils.showError(fragment.mContext, error);
        fragment.emptyView.setState(1);
    }
}
