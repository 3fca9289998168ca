/*
 * Merges one page of refund orders from a successful request into the fragment's adapter. A
 * refresh replaces the shown items, any other load appends to them, and the last new order's shop
 * order id is kept in the fragment's maxId.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class RefundListResponseListener implements Response.Listener {
    final RefundListFragment fragment;
    final boolean refresh;

    RefundListResponseListener(RefundListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object object) {
        RefundListItem refundListItem = (RefundListItem) object;
        this.fragment.initialLoadPending = true;
        this.fragment.refreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.fragment.refreshListView.onRefreshComplete();
        ArrayList<RefundListItem> newList = refundListItem.getData();
        // The adapter may hold no list yet, so a new one is made for the first page.
        ArrayList<RefundListItem> refreshList = this.fragment.adapter.getItems();
        if(refreshList == null) {
            refreshList = new ArrayList<>();
        }

        // A refresh clears the old items first; a later page that comes back null or empty only
        // shows a toast and leaves the list as it is.
        if(this.refresh) {
            refreshList.clear();
        }
        else if(newList == null || newList.size() == 0) {
            ShowUtils.showToast("\u6682\u65e0\u66f4\u591a");
        }

        if(newList != null && newList.size() > 0) {
            // With three new orders, maxId takes the third one's shop order id.
            this.fragment.maxId = (newList.get(newList.size() - 1)).getShopOrderId();
            refreshList.addAll(newList);
        }

        this.fragment.adapter.setItems(refreshList);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.emptyLayout.setState(4);
    }
}
