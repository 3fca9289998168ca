/*
 * Paging listener for search results. Pulling up asks for the page after currentPage, for example
 * page 3 when currentPage is 2. Pulling down does nothing, and currentPage is only read here.
 */
package com.galrarel.qianbao.im.ui.live;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SearchLoadMoreListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final LiveSearchActivity activity;

    SearchLoadMoreListener(LiveSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.loadPage(activity.currentPage + 1);
    }
}
