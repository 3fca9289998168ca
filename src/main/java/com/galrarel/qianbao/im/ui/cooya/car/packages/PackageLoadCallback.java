/*
 * Puts one page of the user's packages from CarWashApi into the adapter of the selected status
 * tab. A refresh replaces that adapter's items, and a load-more appends to them. unusedAdapter,
 * usedAdapter and expiredAdapter are chosen from the radio buttons checked when the result
 * arrives. loadData from the pull, empty-view and other listeners leads here.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import com.galrarel.qianbao.im.model.car.MyPackageModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class PackageLoadCallback implements CarWashApi.ResultCallback {
    final MyCarPackageActivity activity;
    final boolean refresh;

    PackageLoadCallback(MyCarPackageActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(Object object) {
        MyPackageModel model = (MyPackageModel) object;
        if (this.refresh) {
            List<MyPackageModel.Data> arrayList;
            // A null model or null data is treated as an empty page, so the refresh still clears
            // the tab.
            if (model == null || model.getData() == null) {
                arrayList = new ArrayList<>();
            } else {
                arrayList = model.getData();
            }
            // a single null entry stands for an empty list
            if (arrayList.size() == 0) {
                arrayList.add(null);
            }
            // The expired adapter is the fallback whenever neither the unused nor the used radio
            // is checked. Each branch returns, so the load-more code below runs only when refresh
            // is false.
            if (this.activity.mUnusedStatusRadio.isChecked()) {
                this.activity.unusedAdapter.setItems(arrayList);
                return;
            } else if (this.activity.mUsedStatusRadio.isChecked()) {
                this.activity.usedAdapter.setItems(arrayList);
                return;
            } else {
                this.activity.expiredAdapter.setItems(arrayList);
                return;
            }
        }
        // On load-more, an empty or missing page leaves the adapter as it is and only shows a
        // toast. Unlike a refresh, no null placeholder is added.
        if (model == null
                || model.getData() == null
                || model.getData().size() == 0) {
            ShowUtils.showToast("暂无更多数据");
        } else if (this.activity.mUnusedStatusRadio.isChecked()) {
            this.activity.unusedAdapter.addItems(model.getData());
        } else if (this.activity.mUsedStatusRadio.isChecked()) {
            this.activity.usedAdapter.addItems(model.getData());
        } else {
            this.activity.expiredAdapter.addItems(model.getData());
        }
    }
}
