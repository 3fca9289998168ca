/*
 * Handles replies for pages after the first by appending results to the list. It then either
 * advances pageNo and keeps pull-up enabled, or disables pulling when the page is short.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.SearProductItem;
import com.galrarel.qianbao.im.model.homepage.search.SearGoodsData;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

// 分页请求的返回结果与首页请求相同
final class SearchNextPageListener implements Response.Listener<QBDataResponse<SearGoodsData>> {

    final MicroBusinessGoodsFragment fragment;

    SearchNextPageListener(MicroBusinessGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request<?> request, QBDataResponse<SearGoodsData> response) {
        fragment.recyclerView.onRefreshComplete();
        if (response != null && response.getData() != null) {
            List<SearProductItem> dataItems = response.getData().getResults();
            // A null response or a null result list appends nothing and leaves the mode as it was;
            // the refreshing state has already ended.
            if (dataItems != null) {
                fragment.items.addAll(dataItems);
                fragment.adapter.notifyDataSetChanged();
                // A page of exactly 10 is treated as possibly not the last, so one more pull may
                // return an empty page, which then disables pulling.
                if (dataItems.size() < 10)
                    fragment.recyclerView.setMode(PullToRefreshBase.Mode.DISABLED); // 不足10条说明已经没有更多数据了
                else {
                    fragment.pageNo++;
                    fragment.recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END); // 启用上拉刷新
                }
            }
        }
    }
}
