/*
 * Gson type token that captures QBDataResponse<O2OCitiesData>, so the supported-cities request can
 * deserialize its generic response.
 */
package com.galrarel.qianbao.im.logic.city;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.o2o.O2OCitiesData;

final class CitiesDataType extends TypeToken<QBDataResponse<O2OCitiesData>> {
    final O2OCityManager manager;

    CitiesDataType(O2OCityManager cityManager) {
        this.manager = cityManager;
    }
}
