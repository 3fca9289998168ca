/*
 * Carries QBDataResponse<OrderNums>, which loadOrderNums uses to parse the order-count reply for
 * accounts of type 1 or lower.
 */
package com.galrarel.qianbao.im.ui.merchant;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.OrderNums;

final class OrderNumsTypeToken extends TypeToken<QBDataResponse<OrderNums>> {
    final MerchantActivity activity;

    OrderNumsTypeToken(MerchantActivity activity) {
        this.activity = activity;
    }
}
