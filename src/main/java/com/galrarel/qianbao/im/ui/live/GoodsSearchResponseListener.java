/*
 * Applies one page of goods search results. It records pageIndex as the current page, clears the
 * list first for page 1 and appends otherwise, then sets the pull mode and the empty view before
 * refreshing the adapter.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.galrarel.qianbao.im.model.live.LiveAllGoodsResponse;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GoodsSearchResponseListener implements com.android.volley.Response.Listener {
    final LiveGoodsSearchActivity activity;
    final int pageIndex;

    GoodsSearchResponseListener(LiveGoodsSearchActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        LiveAllGoodsResponse goodsResponse = (LiveAllGoodsResponse) response;
        activity.hideWaitingDialog();
        activity.goodsList.onRefreshComplete();
        // Set only on success, so after a failed pull-up the next pull requests the same page
        // again.
        activity.currentPage = pageIndex;
        if (activity.currentPage == 1) {
            activity.goods.clear();
        }
        activity.goods.addAll(goodsResponse.getData().getProducts());
        // Pull-up stays on until the accumulated count reaches the server's total. For example, a
        // total of 25 served 10 per page disables it after the third page brings the list to 25.
        activity.goodsList.setMode((activity.goods.size() >= goodsResponse.getData().getTotalCount()) ?
                PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_END);

        if (activity.goods.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.goodsList.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.goodsList.setVisibility(View.VISIBLE);
        }
        activity.goodsAdapter.notifyDataSetChanged();
    }
}
