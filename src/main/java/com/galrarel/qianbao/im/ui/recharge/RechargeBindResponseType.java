/*
 * Gson TypeToken subclass that captures QBDataResponse<Response4Element> at runtime, for a bind
 * reply parsed on the recharge screen.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.Response4Element;

final class RechargeBindResponseType extends TypeToken<QBDataResponse<Response4Element>> {
    final RechargeActivity activity;

    RechargeBindResponseType(RechargeActivity activity) {
        this.activity = activity;
    }
}
