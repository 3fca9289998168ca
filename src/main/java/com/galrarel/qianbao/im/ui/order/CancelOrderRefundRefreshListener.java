/*
 * Loads cancel or refund reasons from the list's two pull gestures. Pulling down reloads through
 * loadReasons with refresh true. Pulling up appends through loadReasons with refresh false, but
 * only while the list holds fewer reasons than unusedIndex.
 */
package com.galrarel.qianbao.im.ui.order;

import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class CancelOrderRefundRefreshListener implements com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2<ListView> {

    final CancelOrderRefundReasonActivity activity;

    CancelOrderRefundRefreshListener(CancelOrderRefundReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        CancelOrderRefundReasonActivity.loadReasons(activity, true);
        // The empty view is reset to state 0 on each pull-down, so a state set by an earlier
        // failure does not stay on screen during the reload.
        activity.emptyView.setState(0);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Example: with 20 reasons loaded and unusedIndex 20, the pull-up ends at once with a
        // no-more-items toast. With 10 loaded, the next page is requested.
        if (activity.reasons.size() >= activity.unusedIndex) {
            pullToRefreshBase.onRefreshComplete();
            ShowUtils.showToast(R.string.no_more_items);
        } else {
            CancelOrderRefundReasonActivity.loadReasons(activity, false);
        }
    }
}
