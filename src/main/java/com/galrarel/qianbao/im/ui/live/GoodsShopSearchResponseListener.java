/*
 * Applies one page of shop search results. It stores pageIndex as the activity's page, clears the
 * shops first for page 1 and appends the returned ones, then sets the pull mode and the empty view
 * and refreshes the adapter.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.galrarel.qianbao.im.model.live.LiveAllGoodsShopResponse;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GoodsShopSearchResponseListener implements com.android.volley.Response.Listener {
    final LiveChooseGoodsShopSearchActivity activity;
    final int pageIndex;

    GoodsShopSearchResponseListener(LiveChooseGoodsShopSearchActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object response) {
        LiveAllGoodsShopResponse shopResponse = (LiveAllGoodsShopResponse) response;
        activity.hideWaitingDialog();
        activity.shopListView.onRefreshComplete();
        activity.page = pageIndex;

        if (pageIndex == 1) {
            activity.shops.clear();
        }
        activity.shops.addAll(shopResponse.getData());
        // No total count is used here. Pull-up stays on after any non-empty page and turns off
        // only when a page comes back empty; for example, pages of 10, 10 and 0 stop after the
        // third request.
        activity.shopListView.setMode((shopResponse.getData().size() == 0) ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_END);
        if (activity.shops.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.shopListView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.shopListView.setVisibility(View.VISIBLE);
        }
        activity.shopAdapter.notifyDataSetChanged();
    }
}
