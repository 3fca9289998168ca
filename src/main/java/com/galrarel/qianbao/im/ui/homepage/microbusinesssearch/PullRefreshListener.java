/*
 * Forwards pull gestures to the fragment: pulling down reloads the first page, and pulling up
 * loads page pageNo. The modes the fragment sets decide which gesture is possible, for example
 * PULL_FROM_END only after a full page.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final MicroBusinessGoodsFragment fragment;

    PullRefreshListener(MicroBusinessGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        // 当用户进行下拉刷新动作时，获取当前关键字的第一页数据
        fragment.loadFirstPage();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        // 上拉刷新时，获取当前关键字的第pageNo页数据
        fragment.loadNextPage();
    }
}
