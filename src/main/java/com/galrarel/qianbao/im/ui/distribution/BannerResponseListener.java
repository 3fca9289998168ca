/*
 * Handles a successful banner request for the distribution hall by pushing the banner list and the
 * recommended task list from the parsed reply into the activity's banner view.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionBannerInfo;

/**
 * 推荐数据请求返回监听
 */
final class BannerResponseListener implements com.android.volley.Response.Listener {
    BannerResponseListener(DistributionHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        // The unchecked cast relies on the request having been parsed with BannerResponseType.
        QBDataResponse<DistributionBannerInfo> data = (QBDataResponse<DistributionBannerInfo>) response;
        // A null reply or null data leaves the banner showing what it had before.
        if (data != null && data.getData() != null) {
            activity.banner.setBannerData(data.getData().getBannerList());
            activity.banner.setRecommendData(data.getData().getRecommendTaskList());
        }
    }

    final DistributionHallActivity activity;
}
