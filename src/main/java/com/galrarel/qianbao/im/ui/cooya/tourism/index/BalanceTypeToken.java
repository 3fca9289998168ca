/*
 * Gson type token for the balance response, QBDataResponse<AssetsModel>; subclassing lets Gson
 * read the generic argument despite erasure.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.AssetsModel;

final class BalanceTypeToken extends TypeToken<QBDataResponse<AssetsModel>> {
    final TourismIndexApi api;

    BalanceTypeToken(TourismIndexApi api) {
        this.api = api;
    }
}
