/*
 * Gson TypeToken that captures QBDataResponse<OrderNumsWithMerchant> so the generic type survives
 * erasure during parsing; the presenter field is only stored.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.OrderNumsWithMerchant;

final class OrderNumsWithMerchantType extends TypeToken<QBDataResponse<OrderNumsWithMerchant>> {

    final MeDataManager presenter;

    OrderNumsWithMerchantType(MeDataManager presenter) {
        this.presenter = presenter;
    }
}
