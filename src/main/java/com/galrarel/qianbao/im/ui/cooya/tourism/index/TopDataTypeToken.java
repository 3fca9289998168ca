/*
 * Gson type token giving QBDataResponse<TourismData> as the index-top response type that
 * TopListener casts to.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.TourismData;

final class TopDataTypeToken extends TypeToken<QBDataResponse<TourismData>> {
    final TourismIndexApi api;

    TopDataTypeToken(TourismIndexApi api) {
        this.api = api;
    }
}
