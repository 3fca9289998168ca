/*
 * Pull handler for the goods search list. Only pull-up does work, requesting the page after the
 * activity's currentPage.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GoodsSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LiveGoodsSearchActivity activity;

    GoodsSearchRefreshListener(LiveGoodsSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so a pull-down sends no request.
     */
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadPage(activity.currentPage + 1);
    }
}
