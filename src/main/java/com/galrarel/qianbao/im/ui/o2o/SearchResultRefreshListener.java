package com.galrarel.qianbao.im.ui.o2o;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * Pulling up loads the next page.
 */
final class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final AspectantStoreSearchResultActivity activity;

    SearchResultRefreshListener(AspectantStoreSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.pageIndex = 1;
        activity.loadStores();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.pageIndex++;
        activity.loadStores();
    }
}
