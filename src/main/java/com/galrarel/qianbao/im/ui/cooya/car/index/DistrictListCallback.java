/*
 * Fills the activity's district list when the district request returns and places it in adapter
 * slot 1. It then counts this load and lets the activity check whether merchants can be shown.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import com.galrarel.qianbao.im.model.car.CarWashDistrictModel;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

import java.util.List;

//加载商圈成功的回调
final class DistrictListCallback implements CarWashApi.ResultCallback {

    private ConfigLoadCallback parent;

    DistrictListCallback(ConfigLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object t) {
        List list = (List) t;
        parent.activity.loadState++;

        // A null result leaves the list empty; otherwise an id-0 entry heads the list, shifting
        // the server entries down by one.
        parent.activity.districtList.clear();
        if (list != null) {
            parent.activity.districtList.add(new CarWashDistrictModel(0, "全部"));
            parent.activity.districtList.addAll(list);
        }
        parent.activity.items.set(1, parent.activity.districtList);

        parent.activity.adapter.notifyDataSetChanged();

        CarWashIndexActivity.showMerchantsIfLoaded(parent.activity);
    }
}
