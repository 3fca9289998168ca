/*
 * Receives a merchant's package list, hides the waiting dialog and opens CarPackageDetailActivity
 * with that list.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.ui.cooya.car.packages.CarPackageDetailActivity;

import java.util.ArrayList;
import java.util.List;

final class PackageListResultListener implements CarWashApi.ResultCallback {

    final MerchantDetailActivity activity;

    PackageListResultListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        List usefulPackageList = (List) result;

        activity.hideWaitingDialog();
        // The result has to be an ArrayList, because it is cast to one here; any other List type
        // throws ClassCastException.
        CarPackageDetailActivity.start(this.activity, 0, (ArrayList) usefulPackageList);
    }
}
