/*
 * Handles the reply to a first-page search. It replaces the list with the results, or with an
 * empty-result row followed by spell-check and recommendation requests, and sets the pull mode for
 * whether more pages may exist.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.SearProductItem;
import com.galrarel.qianbao.im.model.homepage.search.EmptyResult;
import com.galrarel.qianbao.im.model.homepage.search.SearGoodsData;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class SearchFirstPageListener implements Response.Listener<QBDataResponse<SearGoodsData>> {

    final MicroBusinessGoodsFragment fragment;

    SearchFirstPageListener(MicroBusinessGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request<?> request, QBDataResponse<SearGoodsData> response) {
        fragment.recyclerView.onRefreshComplete();
        if (response != null && response.getData() != null) {
            List<SearProductItem> dataItems = response.getData().getResults();
            // The list was already cleared in refresh. Clearing again here also removes rows added
            // by a pull-down reload of the same search.
            fragment.items.clear();
            if (dataItems == null || dataItems.isEmpty()) {
                // 没有数据的情况下显示推荐的相关关键字，以及推荐的商品
                fragment.emptyResult = new EmptyResult(fragment.keyword);
                fragment.items.add(fragment.emptyResult);
                fragment.adapter.notifyDataSetChanged();
                // 获取纠错后的搜索关键字，并更新显示
                fragment.requestSpellCheck();
                // 获取推荐的好货列表
                fragment.requestRecommendGoods();

                // Paging is disabled, so recommended goods are the only rows added below the empty
                // result.
                fragment.recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                fragment.items.addAll(dataItems);
                fragment.adapter.notifyDataSetChanged();
                // Compared with the page size of 10 that refresh requests. Example: 10 results
                // move pageNo from 1 to 2 and enable pull-up; 7 results disable pulling.
                if (dataItems.size() < 10)
                    fragment.recyclerView.setMode(PullToRefreshBase.Mode.DISABLED); // 不足10条说明只有一页数据
                else {
                    fragment.pageNo++;
                    fragment.recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END); // 启用上拉刷新
                }
            }
        } else {
            // 返回为空或者data为空，显示推荐的关键字
            fragment.emptyResult = new EmptyResult(fragment.keyword);
            // Unlike the empty-list case, no recommended goods are requested here, only the spell
            // check.
            fragment.items.add(fragment.emptyResult);
            fragment.adapter.notifyDataSetChanged();
            fragment.requestSpellCheck();
            fragment.recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

}
