/*
 * Carries the generic type QBListResponse<CarPackageModel> at runtime so the package response
 * parses into typed package models.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.car.CarPackageModel;

final class PackageListTypeToken extends TypeToken<QBListResponse<CarPackageModel>> {
    final CarWashApi api;

    PackageListTypeToken(CarWashApi carWashApi) {
        this.api = carWashApi;
    }
}
