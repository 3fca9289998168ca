/*
 * Stores the loaded package list on the activity and puts it in adapter slot 0. It then refreshes
 * the adapter, counts this load and lets the activity check whether merchants can be shown.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

import java.util.List;

//加载header成功的回调
final class HeaderListCallback implements CarWashApi.ResultCallback {

    private ConfigLoadCallback parent;

    HeaderListCallback(ConfigLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object t) {
        List list = (List) t;
        parent.activity.loadState++;

        parent.activity.packageList = list;
        parent.activity.items.set(0, parent.activity.packageList);

        parent.activity.adapter.notifyDataSetChanged();

        CarWashIndexActivity.showMerchantsIfLoaded(parent.activity);
    }
}
