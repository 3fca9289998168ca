/*
 * Maps the image search result list's pull gestures to loadData. Pulling down passes false and
 * pulling up passes true; that flag is the only difference between the two callbacks.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final GoodsSearchImageActivity activity;

    PullToRefreshListener(GoodsSearchImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        GoodsSearchImageActivity.loadData(activity, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        GoodsSearchImageActivity.loadData(activity, true);
    }
}
