/*
 * Applies a goods search response to the image search screen's results. The append flag, set at
 * construction, chooses between adding a page to the existing results and replacing them. pageNo
 * and the list's refresh mode on the activity carry the paging state between calls.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.SearProductItem;
import com.galrarel.qianbao.im.model.homepage.search.SearGoodsData;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class GoodsDataResponseListener implements Response.Listener<QBDataResponse<SearGoodsData>> {

    final GoodsSearchImageActivity activity;
    final boolean append;

    GoodsDataResponseListener(GoodsSearchImageActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onResponse(Request<?> volleyRequest, QBDataResponse<SearGoodsData> response) {
        // The upload listener sets hasMore after a new image key arrives. Clearing it here means
        // searchWithImage runs once per upload, on the first response.
        if (activity.hasMore) {
            activity.hasMore = false;
            GoodsSearchImageActivity.searchWithImage(activity, activity.imgUrl);
        }
        activity.resultList.onRefreshComplete();
        // A null response or null data shows the empty view only for a fresh search; a failed
        // append keeps the results already shown.
        if (response == null || response.getData() == null) {
            // 搜索失败 或 无结果
            if (!append) {
                GoodsSearchImageActivity.showEmptyResult(activity);
                activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            return;
        }

        List<SearProductItem> tmpList = response.getData().getResults();
        if (!append) {
            activity.resultData.clear();
        }
        if (tmpList != null && !tmpList.isEmpty()) {
            activity.resultData.addAll(tmpList);
            activity.resultAdapter.notifyDataSetChanged();
            // A page of 10 or more items increments pageNo and enables pulling up for more. For
            // example, a page of 7 items disables further loading.
            if (tmpList.size() >= 10) {//返回不足 10 条时视为没有更多数据
                activity.pageNo++;
                activity.resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else if (!append) {
            GoodsSearchImageActivity.showEmptyResult(activity);
            activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

}
