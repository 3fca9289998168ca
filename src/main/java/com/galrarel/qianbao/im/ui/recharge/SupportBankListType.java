/*
 * Gson type token that keeps the generic type of a supported-bank list response, so each parsed
 * element is a supported-bank object.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeSupportBank;

final class SupportBankListType extends TypeToken<QBListResponse<RechargeSupportBank>> {
    final RechargeAddBankActivity activity;

    SupportBankListType(RechargeAddBankActivity activity) {
        this.activity = activity;
    }
}
