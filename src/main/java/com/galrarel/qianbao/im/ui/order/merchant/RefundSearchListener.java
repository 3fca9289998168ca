/*
 * Applies a page of refund search results to SearchOrderActivity, whose adapter must be a
 * RefundListAdapter since it is cast to one. A fresh search (refresh true) clears the list and
 * puts the list view back into the root layout, or shows the no-data view with the keyword hint
 * when nothing matched. A load-more request appends the page, or shows a no-more-results toast
 * when the page is empty.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.order.merchant.refund.RefundListAdapter;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;

/**
 * 退款-搜索结果监听
 */
final class RefundSearchListener implements Response.Listener {

  final SearchOrderActivity activity;
  final boolean refresh;
  final String keyword;


  RefundSearchListener(SearchOrderActivity activity, boolean refresh, String keyword) {
    this.activity = activity;
    this.refresh = refresh;
    this.keyword = keyword;
  }

  @Override
  public final void onResponse(Request request, Object response) {
    RefundListItem refundListItem = (RefundListItem) response;
    activity.pullToRefreshListView.onRefreshComplete();
    ArrayList<RefundListItem> data = refundListItem.getData();
    // A null data list and an empty page are handled alike. maxId takes the shop order id of the
    // page's last result; e.g. a page ending with order 1050 sets maxId to 1050.
    if (data != null && !data.isEmpty()) {
      // 加载到数据，maxId赋值
      activity.maxId = data.get(data.size() - 1).getShopOrderId();
      // 刷新
      if (refresh) {
        activity.rootLayout.removeAllViews();
        activity.rootLayout.addView(activity.pullToRefreshListView);
      }
      // A null list, seen before any results, is replaced by a new one; the list is set back on
      // the adapter before notifyDataSetChanged.
      ArrayList<RefundListItem> items = ((RefundListAdapter) activity.adapter).getItems();
      if (items == null) {
        items = new ArrayList<RefundListItem>();
      }
      // 重新搜索，items清除掉
      if (refresh) {
        items.clear();
      }
      items.addAll(data);
      ((RefundListAdapter) activity.adapter).setItems(items);
      activity.adapter.notifyDataSetChanged();
    } else {
      if (refresh) {
        activity.rootLayout.removeAllViews();
        activity.rootLayout.addView(activity.noDataView);
        activity.noDataView.setText(SearchOrderActivity.getEmptyHint(keyword));
      } else {
        ShowUtils.showToast("暂无更多");
      }
    }
  }
}
