/*
 * Handles the tap on the empty-list button of the purchase record screen. It records the click for
 * tracing, shows the activity's waiting dialog and asks for the package list; the
 * PackageListCallback given here then opens the package detail screen.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BuyPackageClickListener implements View.OnClickListener {

    final CarPackageBuyRecordActivity activity;
    BuyPackageClickListener(CarPackageBuyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CarWashApi api = new CarWashApi(activity);
        activity.showWaitingDialog();
        api.loadPackages(new PackageListCallback(this));
    }
}
