/*
 * Starts the purchase check for the package on the detail screen's current page: it shows a
 * waiting dialog, then asks the helper whether that package can be bought, and
 * ValidateCityCallback handles the answer.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BuyClickListener implements View.OnClickListener {
    final CarPackageDetailActivity activity;

    BuyClickListener(CarPackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.showWaitingDialog();
        // The package is chosen by the ViewPager's current page index into packageList. The
        // waiting dialog shown above is hidden by ValidateCityCallback once the result arrives.
        this.activity.carHelper.checkBuyQualification(this.activity.packageList.get(this.activity.mPackageViewpager.getCurrentItem()).getId(), new ValidateCityCallback(this));
    }
}
