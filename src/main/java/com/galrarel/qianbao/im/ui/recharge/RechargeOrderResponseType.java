/*
 * Gson TypeToken subclass that captures QBDataResponse<RechargeOrder> at runtime, so a
 * recharge-order reply can be parsed into it.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeOrder;

final class RechargeOrderResponseType extends TypeToken<QBDataResponse<RechargeOrder>> {
    final RechargeActivity activity;

    RechargeOrderResponseType(RechargeActivity activity) {
        this.activity = activity;
    }
}
