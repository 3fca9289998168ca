/*
 * Applies a page of seller order search results to SearchOrderActivity, whose adapter must be an
 * OrderListAdapter. A fresh search (refresh true) clears the list and puts the list view back into
 * the root layout, or shows the no-data view with the keyword hint when nothing came back. A
 * load-more request appends the page, or shows a no-more-results toast when it is empty.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.order.SellerOrderList;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;

/**
 * 卖家-订单搜索结果监听
 */
final class SellerOrderSearchListener implements Response.Listener {

  final SearchOrderActivity activity;
  final boolean refresh;
  final String keyword;


  SellerOrderSearchListener(SearchOrderActivity activity, boolean refresh, String keyword) {
    this.activity = activity;
    this.refresh = refresh;
    this.keyword = keyword;
  }

  @Override
  public final void onResponse(Request request, Object response) {
    SellerOrderList orderList = (SellerOrderList) response;
    activity.pullToRefreshListView.onRefreshComplete();
    ArrayList<OrderDetail> data = orderList.getData();
    // A null data list and an empty page take the same path. When data exists, maxId becomes the
    // last result's shop order id.
    if (data != null && !data.isEmpty()) {
      // 加载到数据，maxId赋值
      activity.maxId = data.get(data.size() - 1).getShopOrderId();
      // 刷新
      if (refresh) {
        activity.rootLayout.removeAllViews();
        activity.rootLayout.addView(activity.pullToRefreshListView);
      }
      // The adapter's items field is read and written directly. On the first results it is null
      // and a new list is created, and a refresh clears it before the page is appended.
      ArrayList<OrderDetail> items = ((OrderListAdapter) activity.adapter).items;
      if (items == null) {
        items = new ArrayList<OrderDetail>();
      }
      // 重新搜索，items清除掉
      if (refresh) {
        items.clear();
      }
      items.addAll(data);
      ((OrderListAdapter) activity.adapter).items = items;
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
