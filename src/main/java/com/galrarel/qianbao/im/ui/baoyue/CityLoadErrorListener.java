package com.galrarel.qianbao.im.ui.baoyue;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * The city list could not be loaded: the refresh ends and the error is shown; the empty view
 * offers a retry.
 */
final class CityLoadErrorListener implements com.android.volley.u.a_2 {
    final BaoyueCiySelectActivity activity;

    CityLoadErrorListener(BaoyueCiySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.mPullListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
    }
}
