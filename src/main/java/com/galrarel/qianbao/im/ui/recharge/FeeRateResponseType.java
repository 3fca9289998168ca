/*
 * Gson TypeToken subclass that captures QBDataResponse<RechargeFeeRate> at runtime, so a fee-rate
 * reply can be parsed into it.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeFeeRate;

final class FeeRateResponseType extends TypeToken<QBDataResponse<RechargeFeeRate>> {
    final RechargeActivity activity;

    FeeRateResponseType(RechargeActivity activity) {
        this.activity = activity;
    }
}
