/*
 * Drives paging on the order list. Pulling down clears the cursor and reloads from the start, and
 * pulling up loads the page after the current cursor.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ScenicOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ScenicOrderListActivity activity;

    ScenicOrderRefreshListener(ScenicOrderListActivity scenicorderlistactivity) {
        activity = scenicorderlistactivity;
    }

    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // A null cursor makes ScenicOrderListLoadCallback treat the result as a first page and
        // replace the list.
        activity.cursor = null;
        activity.loadOrders();
        // The refresh indicator is closed right after loadOrders is called, without waiting for
        // ScenicOrderListLoadCallback.
        activity.pullToRefreshView.onRefreshComplete();
    }

    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.loadOrders();
        activity.pullToRefreshView.onRefreshComplete();
    }
}
