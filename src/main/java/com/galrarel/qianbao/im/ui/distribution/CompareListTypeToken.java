/*
 * A Gson TypeToken subclass whose captured type, QBListResponse<DistributionCompareModel>, lets
 * the compare list reply be parsed into typed models. The activity reference is kept but not used
 * here.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCompareModel;

final class CompareListTypeToken extends TypeToken<QBListResponse<DistributionCompareModel>> {
    final DistributionCompareActivity activity;

    CompareListTypeToken(DistributionCompareActivity activity)
    {
        this.activity = activity;
    }
}
