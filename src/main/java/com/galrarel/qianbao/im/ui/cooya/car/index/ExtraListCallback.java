/*
 * Stores the merchant list from the first merchant request on the activity and counts this load.
 * It does not touch the adapter itself and leaves display to showMerchantsIfLoaded.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

import java.util.List;

//加载extra成功的回调
final class ExtraListCallback implements CarWashApi.ResultCallback {

    private ConfigLoadCallback parent;

    ExtraListCallback(ConfigLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object t) {
        List list = (List) t;
        parent.activity.loadState++;

        parent.activity.merchantList = list;
        CarWashIndexActivity.showMerchantsIfLoaded(parent.activity);
    }
}
