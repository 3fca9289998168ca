package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shows a toast for a failed request without touching list state.
 */
final class ErrorToastListener implements com.android.volley.u.a_2 {
    final DistributionAccountFragment fragment;
    ErrorToastListener(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        Utils.showError(fragment.mContext, error);
    }
}
