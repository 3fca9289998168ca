package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;

final class BannerErrorListener implements com.android.volley.u.a_2 {
    BannerErrorListener(DistributionHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        // Only reports the error; the banner keeps whatever data it had.
        Utils.showError(activity.mContext, error);
    }

    final DistributionHallActivity activity;
}
