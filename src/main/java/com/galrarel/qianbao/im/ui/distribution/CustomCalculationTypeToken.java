package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomCalculation;

/**
 * A Gson TypeToken capturing QBDataResponse<DistributionCustomCalculation>, so recalculation
 * replies parse into that model. The activity field is only stored.
 */
final class CustomCalculationTypeToken extends TypeToken<QBDataResponse<DistributionCustomCalculation>> {
    final DistributionCustomActivity activity;
    CustomCalculationTypeToken(DistributionCustomActivity activity)
    {
        this.activity = activity;
    }
}
