/*
 * Subclassing Gson's TypeToken keeps the generic type QBDataResponse<String> at runtime, so a
 * reply can be parsed with its String payload. The activity field is only stored.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class CompareDetailTypeToken extends TypeToken<QBDataResponse<String>> {
    final DistributionCompareDetailActivity activity;

    CompareDetailTypeToken(DistributionCompareDetailActivity activity)
    {
        this.activity = activity;
    }
}
