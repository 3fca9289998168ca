/*
 * Gson type token naming QBListResponse<TourismAreaModel>, the parsed shape of the area-products
 * response that AreaProductsListener casts to.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.TourismAreaModel;

final class AreaListTypeToken extends TypeToken<QBListResponse<TourismAreaModel>> {
    final TourismIndexApi api;

    AreaListTypeToken(TourismIndexApi api) {
        this.api = api;
    }
}
