/*
 * Gson type token that captures the generic type QBDataResponse<DistributionCustomCalculation>;
 * requestCustomCalculation passes a new instance to getDataFromServer along with the calculation
 * listeners.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionCustomCalculation;

/**
 * 自定义计算返回类型
 */
final class CustomCalculationType extends TypeToken<QBDataResponse<DistributionCustomCalculation>> {
    final NewCustomDistributionActivity activity;

    CustomCalculationType(NewCustomDistributionActivity activity) {
        this.activity = activity;
    }
}
