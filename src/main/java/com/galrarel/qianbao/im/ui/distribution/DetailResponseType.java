/*
 * Subclassing TypeToken keeps the generic type QBDataResponse<DistributionDetailItem> at runtime
 * so Gson can parse the detail reply into it.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;

final class DetailResponseType extends TypeToken<QBDataResponse<DistributionDetailItem>> {
    DetailResponseType(DistributionDetailBaseActivity activity) {
        this.activity = activity;
    }

    final DistributionDetailBaseActivity activity;
}
