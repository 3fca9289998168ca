package com.galrarel.qianbao.im.ui.baoyue;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * The city list could not be loaded: the refresh ends and the error is shown; the empty view
 * offers a retry.
 */
final class CityLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final BaoyueCiySelectActivity activity;

    CityLoadErrorListener(BaoyueCiySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.mPullListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
    }
}
