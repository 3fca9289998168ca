/*
 * Handles the plus button on the order screen. It raises the ticket count by one up to 99, then
 * recomputes the total and refreshes the count field and both payment amounts.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class BuyCountIncreaseListener implements android.view.View.OnClickListener {

    final CommitOrderActivity activity;

    BuyCountIncreaseListener(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.buyCount = 1 + activity.buyCount;
        // This cap is the literal 99, not the activity's maxCount field that BuyCountTextWatcher
        // clamps to.
        if(activity.buyCount > 99) {
            ShowUtils.showToast("\u95e8\u7968\u6570\u91cf\u6700\u591a\u4e3a99\u5f20");
            activity.buyCount = 99;
        }
        activity.ticketPrice = activity.selectedPrice * activity.buyCount;
        activity.buy_count_et.setText(String.valueOf(activity.buyCount));
        // The bq amount drops any fraction: 7000 at a rate of 0.55 gives 3850.0, stored as 3850.
        int i = (int)(activity.ticketPrice * activity.bqPayRate);
        activity.bqAmountTv.setText(String.valueOf(i));
        activity.rmbAmountTv.setText(String.valueOf(activity.ticketPrice / 100F));
    }
}
