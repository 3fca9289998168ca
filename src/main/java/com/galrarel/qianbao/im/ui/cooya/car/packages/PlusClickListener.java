/*
 * Raises the buy count by one, up to 99, then recomputes totalAmount and rewrites the count field
 * and both amount labels the same way BuyCountTextWatcher does.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PlusClickListener implements View.OnClickListener {
    final CarPackageCommitActivity activity;

    PlusClickListener(CarPackageCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ++this.activity.buyCount;
        // Example: at 99 the increment gives 100, so a toast is shown and the count goes back to
        // 99. The totals are still recomputed below from 99.
        if (this.activity.buyCount > 99) {
            ShowUtils.showToast("门票数量最多为99张");
            activity.buyCount = 99;
        }
        this.activity.totalAmount = this.activity.packagePrice * this.activity.buyCount;
        this.activity.mBuyCountEt
                .setText(String.valueOf(this.activity.buyCount));
        this.activity.mBqAmountTv.setText(String.valueOf((int) (this.activity.totalAmount * this.activity.bqExchangeRate)));
        this.activity.mRmbAmountTv
                .setText(String.valueOf(this.activity.totalAmount / 100));
    }
}
