/*
 * Applies one page of goods results to the chooser activity. It stops the waiting dialog and the
 * refresh state, and records the page this response answers. It then replaces or extends the
 * product list, picks the pull modes, switches between the empty view and the list, and refreshes
 * the adapter.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.galrarel.qianbao.im.model.live.LiveAllGoodsResponse;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GoodsListResponseListener implements com.android.volley.Response.Listener {
    final LiveChooseGoodsActivity activity;
    /**
     * The page this request was made for, captured when the request is created. A value of 1 means
     * a fresh load.
     */
    final int page;

    GoodsListResponseListener(LiveChooseGoodsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(com.android.volley.Request request, Object o) {
        LiveAllGoodsResponse response = (LiveAllGoodsResponse) o;
        (this.activity).hideWaitingDialog();
        (this.activity).goodsListView.onRefreshComplete();
        (this.activity).page = this.page;
        // Page 1 replaces the list instead of adding to it, so a pull-down refresh does not
        // duplicate items.
        if (this.page == 1) {
            (this.activity).goodsList.clear();
        }

        (this.activity).goodsList.addAll(response.getData().getProducts());
        // Once the loaded items reach the server total, only pull-down stays enabled. For example,
        // 40 of 40 turns pull-up off, while 20 of 40 keeps both directions.
        if ((this.activity).goodsList.size() >= response.getData().getTotalCount()) {
            (this.activity).goodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            (this.activity).goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // With no goods at all, both the list and the search view are hidden and the empty view is
        // shown.
        if ((this.activity).goodsList.size() == 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            (this.activity).goodsListView.setVisibility(View.GONE);
            this.activity.searchView.setVisibility(View.GONE);
        } else {
            (this.activity).emptyView.setVisibility(View.GONE);
            (this.activity).goodsListView.setVisibility(View.VISIBLE);
            this.activity.searchView.setVisibility(View.VISIBLE);
        }

        (this.activity).goodsAdapter.notifyDataSetChanged();
    }
}
