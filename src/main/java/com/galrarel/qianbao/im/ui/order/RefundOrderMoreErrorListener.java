/*
 * Volley error callback for loading more refund orders: it shows the error through
 * Utils.showError, ends the list's refresh, and sets the empty view to state 1 with the no-network
 * icon and reload message.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

final class RefundOrderMoreErrorListener
  implements Response.ErrorListener
{
  final RefundOrderActivity activity;

  RefundOrderMoreErrorListener(RefundOrderActivity activity)
  {
    this.activity = activity;
  }

  public final void onErrorResponse(Request<?> paramRequest, VolleyError paramError)
  {
    Utils.showError(this.activity, paramError);
    this.activity.refreshListView.onRefreshComplete();
    this.activity.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
  }
}
