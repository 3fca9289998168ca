/*
 * Runs when the user confirms the city-validation dialog on the package detail screen. It opens
 * the order form for the package on the current page, passing the validated city's getCddPgId.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import com.galrarel.qianbao.im.model.car.ValidateCity;
import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;

final class ConfirmCallback implements CommonDialog.CommonDialogCallback {
    final CarPackageDetailActivity activity;
    final ValidateCity city;

    ConfirmCallback(CarPackageDetailActivity activity, ValidateCity city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public final void onConfirm() {
        // The package is read from the ViewPager when the user confirms, not when the dialog was
        // built.
        CarPackageCommitActivity.start(this.activity.mContext, this.activity.packageList.get(this.activity.mPackageViewpager.getCurrentItem()), this.city.getCddPgId());
    }
}
