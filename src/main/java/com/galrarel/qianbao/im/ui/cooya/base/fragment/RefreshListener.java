/*
 * Maps the two pull gestures onto loadPage: pulling down reloads from page 1, and pulling up
 * requests the next page. onRefreshComplete is called right after the request starts, so the
 * indicator closes without waiting for the response.
 */
package com.galrarel.qianbao.im.ui.cooya.base.fragment;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final DetailsBaseFragment fragment;

    
    RefreshListener(DetailsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadPage(true);/* 刷新，则加载第一页 */
        fragment.mPullToRefresh.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadPage(false);/* 上拉，则意味着加载下一页，页码自增. */
        fragment.mPullToRefresh.onRefreshComplete();
    }

}
