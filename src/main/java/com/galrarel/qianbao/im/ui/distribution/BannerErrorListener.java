/*
 * Handles a failed banner request for the distribution hall by passing the Volley error and the
 * activity's context to Utils.showError, without changing any activity state.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;

final class BannerErrorListener implements com.android.volley.Response.ErrorListener {
    BannerErrorListener(DistributionHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        Utils.showError(activity.mContext, error);
    }

    final DistributionHallActivity activity;
}
