/*
 * Receives the package list that BuyPackageClickListener asked for, hides the activity's waiting
 * dialog and opens CarPackageDetailActivity, passing 0 and the list as an ArrayList.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.galrarel.qianbao.im.ui.cooya.car.packages.CarPackageDetailActivity;

import java.util.ArrayList;
import java.util.List;

final class PackageListCallback implements CarWashApi.ResultCallback {
    final BuyPackageClickListener parent;

    PackageListCallback(BuyPackageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object response) {
        List packageList = (List) response;
        parent.activity.hideWaitingDialog();
        CarPackageDetailActivity.start(parent.activity,0, (ArrayList) packageList);
    }
}
