/*
 * Handles the minus button on the order screen. It lowers the ticket count by one but never below
 * 1, then recomputes the total and refreshes the count field and both payment amounts.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class BuyCountDecreaseListener implements android.view.View.OnClickListener {

    final CommitOrderActivity activity;

    BuyCountDecreaseListener(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.buyCount = activity.buyCount - 1;
        // Going from 1 to 0 shows a toast and snaps the count back to 1.
        if(activity.buyCount <= 0) {
            ShowUtils.showToast("\u95e8\u7968\u6570\u91cf\u6700\u5c11\u4e3a1\u5f20");
            activity.buyCount = 1;
        }
        // ticketPrice is held in hundredths of the RMB figure shown: selectedPrice 3500 with count
        // 2 gives 7000, displayed below as 70.0.
        activity.ticketPrice = activity.selectedPrice * activity.buyCount;
        // If BuyCountTextWatcher is attached to this field, setting the text also runs it, and it
        // clamps the count and recomputes the amounts again.
        activity.buy_count_et.setText(String.valueOf(activity.buyCount));
        int i = (int)(activity.ticketPrice * activity.bqPayRate);
        activity.bqAmountTv.setText(String.valueOf(i));
        activity.rmbAmountTv.setText(String.valueOf(activity.ticketPrice / 100F));
    }
}
