/*
 * Gson type token describing a data response that wraps a custom calculation, so the reply to
 * updateProfile is parsed with its generic type intact.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomCalculation;

final class CustomCalculationResponseType extends
        TypeToken<QBDataResponse<DistributionCustomCalculation>> {
    final CustomDistributionFragment fragment;

    CustomCalculationResponseType(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }
}
