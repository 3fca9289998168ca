/*
 * Keeps the order form's buy count and amounts in step with the count text field. Each edit parses
 * the text, clamps it between minBuyCount and maxBuyCount, then recomputes totalAmount and both
 * amount labels.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class BuyCountTextWatcher implements TextWatcher {
    final CarPackageCommitActivity activity;

    BuyCountTextWatcher(CarPackageCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Empty text is skipped, so while the field is cleared buyCount and the totals keep their
        // previous values.
        if (!TextUtils.isEmpty(editable)) {
            this.activity.buyCount = Integer.valueOf(editable.toString());
            // keep the count within the allowed range
            if (this.activity.buyCount > this.activity.maxBuyCount) {
                // Example: with maxBuyCount 5 and input 8, buyCount becomes 5 and the field is
                // rewritten to "5". Writing the text fires this watcher again, but 5 is in range,
                // so it does not loop.
                this.activity.buyCount = this.activity.maxBuyCount;
                this.activity.mBuyCountEt.setText(String.valueOf(this.activity.buyCount));
            } else if (this.activity.buyCount < this.activity.minBuyCount) {
                this.activity.buyCount = this.activity.minBuyCount;
                this.activity.mBuyCountEt.setText(String.valueOf(this.activity.buyCount));
            }
            // Example: packagePrice 2000 and buyCount 3 give totalAmount 6000. The BQ label shows
            // that times bqExchangeRate cast to int, and the RMB label shows totalAmount divided
            // by 100.
            this.activity.totalAmount = (this.activity.packagePrice * this.activity.buyCount);
            this.activity.mBqAmountTv.setText(String.valueOf((int) (this.activity.totalAmount * this.activity.bqExchangeRate)));
            this.activity.mRmbAmountTv
                    .setText(String.valueOf(this.activity.totalAmount / 100));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
