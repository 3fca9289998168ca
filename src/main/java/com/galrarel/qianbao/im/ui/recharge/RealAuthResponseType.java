/*
 * Gson TypeToken subclass that captures QBDataResponse<UserAuthInfo> at runtime, so the real-name
 * lookup reply can be parsed into it.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.recharge.UserAuthInfo;

final class RealAuthResponseType extends TypeToken<QBDataResponse<UserAuthInfo>> {
    final RechargeVerifyCardInfoActivity activity;

    RealAuthResponseType(RechargeVerifyCardInfoActivity activity) {
        this.activity = activity;
    }
}
