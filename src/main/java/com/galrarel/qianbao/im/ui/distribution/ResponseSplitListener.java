/*
 * Volley success callback that reads the response data as a comma-separated string. Only when it
 * splits into exactly two parts are they passed to MarginActivity.updateDistributionInfo. This
 * requires the fragment to be attached to a MarginActivity.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.assets.MarginActivity;

final class ResponseSplitListener implements com.android.volley.Response.Listener {
    final DistributionAccountFragment fragment;
    ResponseSplitListener(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object arg1) {
        String[] accountInfo = ((String) ((QBDataResponse) arg1).getData()).split(",");
        // For example, a value with one comma gives two parts and is passed on, while a value with
        // no comma or with two commas is ignored.
        if (accountInfo.length == 2) {
            ((MarginActivity) this.fragment.getActivity()).updateDistributionInfo(accountInfo);
        }
    }
}
