/*
 * Fills StuffActivity's recommendation list from a response of search recommendation items, and
 * the loadMore flag selects a fresh load or a load-more page. Each item is wrapped as a StuffInfo
 * of view type 8, then the list is refreshed. An empty page while loading more turns off pull-up
 * and appends a no-more tip.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class SearchRecommendResponseListener implements Response.Listener {
    final StuffActivity activity;
    final boolean loadMore;

    SearchRecommendResponseListener(StuffActivity stuffActivity, boolean loadMore) {
        this.activity = stuffActivity;
        this.loadMore = loadMore;
    }

    @Override
    public final void onResponse(Request request, Object obj) {
        List list;
        QBDataResponse qBDataResponse = (QBDataResponse) obj;
        // The refresh animation ends first, so it stops even when the response is null or empty.
        this.activity.refreshView.onRefreshComplete();
        if (qBDataResponse != null) {
            list = (List) qBDataResponse.getData();
            if (list != null && list.size() > 0) {
                // A fresh load replaces the old items, while a load-more page is appended after
                // them.
                if (!this.loadMore) {
                    this.activity.recommendItems.clear();
                }
                for (SearchRecommandInfo searchRecommandInfo : (List<SearchRecommandInfo>) list) {
                    this.activity.recommendItems.add(new StuffInfo(8, searchRecommandInfo));
                }
                StuffActivity.refreshList(this.activity);
                // Mode BOTH turns pull-up paging back on after a non-empty page.
                this.activity.refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            } else if (this.loadMore) {
                this.activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                StuffActivity.appendNoMoreTip(this.activity);
            }
        }
    }
}
