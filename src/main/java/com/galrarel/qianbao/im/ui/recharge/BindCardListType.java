/*
 * Gson type token that keeps the full generic type of a bound-card list response, so the parsed
 * data comes back as bound-card objects.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.recharge.RechargeBindCardList;

final class BindCardListType extends TypeToken<QBListResponse<RechargeBindCardList>> {
    final RechargeActivity activity;

    BindCardListType(RechargeActivity activity) {
        this.activity = activity;
    }
}
