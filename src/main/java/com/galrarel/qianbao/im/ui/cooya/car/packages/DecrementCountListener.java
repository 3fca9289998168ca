/*
 * Click handler that lowers CarPackageCommitActivity's buyCount by one, keeps it at 1 or more, and
 * recomputes the total and the amount views from it.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class DecrementCountListener implements View.OnClickListener {

    final CarPackageCommitActivity carPackageCommitActivity;

    DecrementCountListener(CarPackageCommitActivity carPackageCommitActivity) {
        super();
        this.carPackageCommitActivity = carPackageCommitActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        carPackageCommitActivity.buyCount--;
        // A count that drops to zero or below shows a toast and is reset to 1, so a click at 1
        // leaves the count at 1.
        if (carPackageCommitActivity.buyCount <= 0) {
            ShowUtils.showToast("门票数量最少为1张");
            carPackageCommitActivity.buyCount = 1;
        }
        // The total is the unit price times the count. For example, a price of 1500 with a count
        // of 2 gives 3000.
        carPackageCommitActivity.totalAmount = carPackageCommitActivity.packagePrice * carPackageCommitActivity.buyCount;
        carPackageCommitActivity.mBuyCountEt.setText(String.valueOf(carPackageCommitActivity.buyCount));
        // The bq view shows the total times bqExchangeRate, truncated to int. The rmb view shows
        // the total divided by 100, so 3000 shows as 30.
        carPackageCommitActivity.mBqAmountTv.setText(String.valueOf((int) (carPackageCommitActivity.totalAmount * carPackageCommitActivity.bqExchangeRate)));
        carPackageCommitActivity.mRmbAmountTv.setText(String.valueOf(carPackageCommitActivity.totalAmount / 100));
    }
}
