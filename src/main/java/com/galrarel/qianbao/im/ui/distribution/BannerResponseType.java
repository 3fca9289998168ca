/*
 * Subclassing TypeToken keeps the full generic type QBDataResponse<DistributionBannerInfo> at
 * runtime, so Gson can parse the banner reply into that nested shape.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionBannerInfo;

/**
 * 推荐数据response类型
 */
final class BannerResponseType extends TypeToken<QBDataResponse<DistributionBannerInfo>> {
    BannerResponseType(DistributionHallActivity activity) {
        this.activity = activity;
    }

    final DistributionHallActivity activity;
}
