/*
 * Submits the order form. When tapped, it collects the package, price, count, payment type, total
 * and mobile number from CarPackageCommitActivity and hands them to carHelper.submitOrder with
 * SubmitOrderCallback.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SubmitOrderClickListener implements View.OnClickListener {
    final CarPackageCommitActivity activity;

    SubmitOrderClickListener(CarPackageCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Every value is turned into a string by concatenation with "". The mobile number is taken
        // from the field as it is, with no check in this class.
        this.activity.carHelper.submitOrder("" + this.activity.packageModel.getId(), "" + this.activity.packageId, "" + this.activity.packageModel.getPrice(), "" + this.activity.buyCount, "" + this.activity.payType, "" + this.activity.totalAmount, this.activity.mMobileEt.getText().toString(), new SubmitOrderCallback(this));
    }
}
