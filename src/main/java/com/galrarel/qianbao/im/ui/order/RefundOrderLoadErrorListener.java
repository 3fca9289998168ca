package com.galrarel.qianbao.im.ui.order;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * A failed first-page load shows the error, stops the refresh and switches to the retry state.
 */
final class RefundOrderLoadErrorListener
  implements u.a_2
{
  final RefundOrderActivity activity;

  RefundOrderLoadErrorListener(RefundOrderActivity activity)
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
