/*
 * Pull-down on the search list only closes the refresh indicator and does not reload. Pull-up
 * closes it, advances page and requests that page through loadMerchants.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

//ListView下拉刷新或上拉加载更多监听器
final class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    SearchMerchantActivity activity;

    SearchRefreshListener(SearchMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> ptrBase) {
        activity.pullToRefresh.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> ptrBase) {
        activity.pullToRefresh.onRefreshComplete();
        // page must change before loadMerchants, which reads it when building the request.
        activity.page++;
        SearchMerchantActivity.loadMerchants(activity);
    }
}
