/*
 * Carries the generic type QBListResponse<CarMerchantModel> at runtime so the merchant response
 * parses into typed merchant models.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;

final class MerchantListTypeToken extends TypeToken<QBListResponse<CarMerchantModel>> {
    final CarWashApi api;

    MerchantListTypeToken(CarWashApi carWashApi) {
        this.api = carWashApi;
    }
}
