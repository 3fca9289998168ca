/*
 * Gson type token giving QBListResponse<ScenicOrderModel> as the order-page response type that
 * OrderPageListener casts to.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;

final class OrderPageTypeToken extends TypeToken<QBListResponse<ScenicOrderModel>> {
    final TourismIndexApi api;

    OrderPageTypeToken(TourismIndexApi api) {
        this.api = api;
    }
}
