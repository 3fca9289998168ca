/*
 * Subclasses the Gson TypeToken to capture the full generic type
 * QBDataResponse<DisLongCustomCalculation>. That lets parsing keep the type parameter that
 * CalculationResponseListener later casts to.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.custom.DisLongCustomCalculation;

final class CalculationTypeToken extends TypeToken<QBDataResponse<DisLongCustomCalculation>> {
    final LongCustomTaskFragment helper;

    CalculationTypeToken(LongCustomTaskFragment helper) {
        this.helper = helper;
    }
}
