/*
 * Carries the generic type QBListResponse<CarPackageOrderModel> so the purchase-record response
 * can be parsed into typed orders.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.car.CarPackageOrderModel;

final class BuyRecordsTypeToken extends TypeToken<QBListResponse<CarPackageOrderModel>> {
    final CarWashApi api;

    BuyRecordsTypeToken(CarWashApi carWashApi) {
        this.api = carWashApi;
    }
}
