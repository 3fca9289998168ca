/*
 * Handles a failed seller order search request for SearchOrderActivity. It always stops the
 * pull-to-refresh animation. When the request was a fresh search it replaces the root layout's
 * contents with the no-data view showing the keyword hint. Otherwise the loaded list stays and
 * Utils.showError reports the failure.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class SellerOrderSearchErrorListener implements Response.ErrorListener {

  final SearchOrderActivity activity;
  final boolean refresh;
  final String keyword;

  SellerOrderSearchErrorListener(SearchOrderActivity activity, boolean refresh, String keyword)
  {
    this.activity = activity;
    this.refresh = refresh;
    this.keyword = keyword;
  }

  @Override
  public final void onErrorResponse(Request<?> request, VolleyError error) {
    activity.pullToRefreshListView.onRefreshComplete();
    if (refresh) {
      activity.rootLayout.removeAllViews();
      activity.rootLayout.addView(activity.noDataView);
      activity.noDataView.setText(SearchOrderActivity.getEmptyHint(keyword));
    } else {
      Utils.showError(activity.getApplicationContext(), error);
    }
  }
}
