/*
 * Carries the generic type QBDataResponse<OrderNumsWithMerchant>, used by loadOrderNums to parse
 * the order-count reply when the account type is above 1.
 */
package com.galrarel.qianbao.im.ui.merchant;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.OrderNumsWithMerchant;

final class MerchantOrderNumsTypeToken extends TypeToken<QBDataResponse<OrderNumsWithMerchant>> {
    final MerchantActivity activity;

    MerchantOrderNumsTypeToken(MerchantActivity activity) {
        this.activity = activity;
    }
}
