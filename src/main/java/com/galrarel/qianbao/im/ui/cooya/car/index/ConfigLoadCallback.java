/*
 * Receives the city id from the config request and stores it as the global city override. It then
 * starts the district, package and merchant loads, handing itself to each callback so they can
 * reach the activity.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashConfig;

//通过配置参数加载数据回调
final class ConfigLoadCallback implements CarWashApi.ResultCallback {

    CarWashIndexActivity activity;

    ConfigLoadCallback(CarWashIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object t) {
        String cityId = (String) t;
        // A non-numeric id makes Integer.valueOf throw, and none of the three loads below start.
        CarWashConfig.cityIdOverride = Integer.valueOf(cityId);

        activity.presenter.loadDistricts(new DistrictListCallback(this));
        activity.presenter.loadPackages(new HeaderListCallback(this));
        activity.presenter.loadMerchants(activity.keyword, null, activity.pageIndex, activity.sortType, new ExtraListCallback(this));
    }
}
