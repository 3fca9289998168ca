/*
 * Pages the goods list. Pulling down reloads page 1. Pulling up asks for the page after the
 * activity's current page, so page 2 leads to a request for page 3. GoodsListResponseListener
 * stores the answered page once its response arrives.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 刷新列表
 */
final class GoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LiveChooseGoodsActivity activity;

    GoodsListRefreshListener(LiveChooseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        (this.activity).loadGoods(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        (this.activity).loadGoods((this.activity).page + 1);
    }
}
