/*
 * Carries the generic type QBDataResponse<MerchantInfo>, which the shop-info request in initData
 * uses to parse its reply into shop data.
 */
package com.galrarel.qianbao.im.ui.merchant;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.merchant.MerchantInfo;

final class MerchantInfoResponseToken extends TypeToken<QBDataResponse<MerchantInfo>> {
    final MerchantActivity activity;

    MerchantInfoResponseToken(MerchantActivity activity) {
        this.activity = activity;
    }
}
