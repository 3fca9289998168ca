/*
 * Success callback for loading more refund orders: a non-empty page is appended to the activity's
 * items and its last order id becomes maxId, while an empty page changes nothing and shows a long
 * toast. In both cases the adapter is notified and the list's refresh is ended.
 */
package com.galrarel.qianbao.im.ui.order;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.order.RefundListItem;

import java.util.ArrayList;

final class RefundOrderMoreSuccessListener
  implements Response.Listener
{
  final RefundOrderActivity activity;

  RefundOrderMoreSuccessListener(RefundOrderActivity activity)
  {
    this.activity = activity;
  }

  public final void onResponse(Request paramRequest, Object paramObject)
  {
    ArrayList items = ((RefundListItem)paramObject).getData();
    if ((items == null) || (items.size() <= 0))
    {
      Toast.makeText(this.activity.mContext, "暂无更多数据", Toast.LENGTH_LONG).show();
    }
    else
    {
      this.activity.maxId = ((RefundListItem)items.get(items.size() - 1)).getOrderId();
      this.activity.items.addAll(items);
    }
    this.activity.adapter.notifyDataSetChanged();
    this.activity.refreshListView.onRefreshComplete();
  }
}
