/*
 * Gson type token that captures QBListResponse<O2OSupportCity>, giving the hot-cities request the
 * full generic type to deserialize into.
 */
package com.galrarel.qianbao.im.logic.city;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;

final class CityListType extends TypeToken<QBListResponse<O2OSupportCity>> {
    final O2OCityManager manager;

    CityListType(O2OCityManager cityManager) {
        this.manager = cityManager;
    }
}
