/*
 * Carries the generic type QBDataResponse<ValidateCity> at runtime so the purchase-check response
 * parses into a single ValidateCity.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.car.ValidateCity;

final class ValidateCityTypeToken extends TypeToken<QBDataResponse<ValidateCity>> {
    final CarWashApi api;

    ValidateCityTypeToken(CarWashApi carWashApi) {
        this.api = carWashApi;
    }
}
