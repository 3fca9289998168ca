/*
 * Carries the generic type QBListResponse<CarWashDistrictModel> at runtime so the district
 * response parses into typed district models.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.car.CarWashDistrictModel;

final class DistrictsTypeToken extends TypeToken<QBListResponse<CarWashDistrictModel>> {
    final CarWashApi api;

    DistrictsTypeToken(CarWashApi carWashApi) {
        this.api = carWashApi;
    }
}
