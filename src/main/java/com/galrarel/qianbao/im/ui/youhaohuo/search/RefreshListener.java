/*
 * Turns pull gestures on the search list into loads through SearchFragment.access$3600. Pulling
 * down reloads from page 1, and pulling up fetches the next page.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final SearchFragment outer;

    RefreshListener(SearchFragment _this) {
        this.outer = _this;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        SearchFragment.access$3600(this.outer, false);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        SearchFragment.access$3600(this.outer, true);
    }
}
