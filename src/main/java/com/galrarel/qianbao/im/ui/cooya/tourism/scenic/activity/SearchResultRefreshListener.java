/*
 * Wires the result list's pull gestures to loading: pulling down calls loadData with true, pulling
 * up calls it with false.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity a) {
        activity = a;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(true);
        // The refresh indicator is ended right after loadData returns, not from the load's
        // callback.
        activity.list.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(false);
        activity.list.onRefreshComplete();
    }

}
