/*
 * Gson TypeToken subclass that captures QBDataResponse<Response4Element> at runtime, so the
 * bind-card reply can be parsed into that generic type.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.Response4Element;

final class BindBankResponseType extends TypeToken<QBDataResponse<Response4Element>> {
    final RechargeVerifyCardInfoActivity activity;

    BindBankResponseType(RechargeVerifyCardInfoActivity activity) {
        this.activity = activity;
    }
}
