/*
 * Gson type token giving QBDataResponse<ScenicOrderModel> as the order-detail response type that
 * OrderDetailListener casts to.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;

final class OrderDetailTypeToken extends TypeToken<QBDataResponse<ScenicOrderModel>> {
    final TourismIndexApi api;

    OrderDetailTypeToken(TourismIndexApi api) {
        this.api = api;
    }
}
