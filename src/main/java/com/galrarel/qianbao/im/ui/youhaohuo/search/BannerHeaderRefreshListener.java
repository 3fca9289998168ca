/*
 * Maps the two pull gestures on BannerHeaderHolder's list to its loader: pulling from the top
 * reloads page 1, and pulling from the bottom asks for the next page.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * BannerHeaderHolder 的下拉刷新 / 上拉加载监听
 */
final class BannerHeaderRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final BannerHeaderHolder outer;

    BannerHeaderRefreshListener(BannerHeaderHolder outerClass) {
        this.outer = outerClass;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        this.outer.loadShopList(false);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // loadShopList(true) raises the page before building the request.
        this.outer.loadShopList(true);
    }
}
