/*
 * Receives the package list from CarWashApi, hides the waiting dialog, and opens
 * CarPackageDetailActivity at index 0 with that list.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import java.util.ArrayList;
import java.util.List;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class PackageListCallback implements CarWashApi.ResultCallback {
    final MyCarPackageActivity activity;

    PackageListCallback(MyCarPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object object) {
        List list = (List) object;
        this.activity.hideWaitingDialog();
        // The result is cast to ArrayList, so the API must deliver an ArrayList, not just any
        // List.
        CarPackageDetailActivity.start(this.activity, 0, (ArrayList) list);
    }
}
