/*
 * Gson type token that keeps the generic type of a data response wrapping a Response4Element, the
 * shape the add-bank response listener reads.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.Response4Element;

final class ElementResponseType extends TypeToken<QBDataResponse<Response4Element>> {
    final RechargeAddBankActivity activity;

    ElementResponseType(RechargeAddBankActivity activity) {
        this.activity = activity;
    }
}
