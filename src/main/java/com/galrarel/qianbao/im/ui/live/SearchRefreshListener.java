/*
 * Pages the shop search results. Pulling up requests the page after the activity's current page,
 * while pulling down does nothing. ShopSearchEditorActionListener is what starts a new search at
 * page 1.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LiveChooseGoodsShopSearchActivity activity;

    SearchRefreshListener(LiveChooseGoodsShopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        (this.activity).searchShops((this.activity).page + 1);
    }
}
