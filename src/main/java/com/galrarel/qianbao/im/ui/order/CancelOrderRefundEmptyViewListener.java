/*
 * Lets both buttons of the empty-state layout, the one for a failed load and the one for no data,
 * start loading again. Each button puts the activity's pull-to-refresh list into its refreshing
 * state.
 */
package com.galrarel.qianbao.im.ui.order;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class CancelOrderRefundEmptyViewListener implements EmptyViewLayout.ButtonClickListener {

    final CancelOrderRefundReasonActivity activity;

    CancelOrderRefundEmptyViewListener(CancelOrderRefundReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        activity.pullToRefreshListView.setRefreshing();
    }

    @Override
    public final void noDataClickListener(View view) {
        activity.pullToRefreshListView.setRefreshing();
    }
}
