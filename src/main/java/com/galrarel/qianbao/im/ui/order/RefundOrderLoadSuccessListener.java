/*
 * Success callback for the first page of refund orders: a non-empty result replaces the activity's
 * items, while an empty one leaves the items in place and sets the empty view to state 2.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.RefundListItem;

import java.util.ArrayList;

final class RefundOrderLoadSuccessListener
  implements Response.Listener
{
  final RefundOrderActivity activity;

  RefundOrderLoadSuccessListener(RefundOrderActivity activity)
  {
    this.activity = activity;
  }

  public final void onResponse(Request paramRequest, Object paramObject)
  {
    ArrayList items = ((RefundListItem)paramObject).getData();
    if ((items == null) || (items.size() <= 0))
    {
      this.activity.emptyView.setState(2, R.drawable.icon_nolist, "暂无相关数据");
    }
    else
    {
      this.activity.items.clear();
      // maxId takes the last returned order's id; with orders 101, 102, 103 in that order it
      // becomes 103.
      this.activity.maxId = ((RefundListItem)items.get(items.size() - 1)).getOrderId();
      this.activity.items.addAll(items);
      this.activity.adapter.notifyDataSetChanged();
    }
    this.activity.adapter.notifyDataSetChanged();
    this.activity.refreshListView.onRefreshComplete();
  }
}
