package com.galrarel.qianbao.im.ui.order;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * A failed next-page load also puts the empty view into the network-error state, like a first-page
 * failure.
 */
final class RefundOrderMoreErrorListener
  implements u.a_2
{
  final RefundOrderActivity activity;

  RefundOrderMoreErrorListener(RefundOrderActivity activity)
  {
    this.activity = activity;
  }

  public final void onErrorResponse(q<?> paramRequest, ab paramError)
  {
    Utils.showError(this.activity, paramError);
    this.activity.refreshListView.onRefreshComplete();
    this.activity.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
  }
}
