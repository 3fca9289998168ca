/*
 * Handles a failed refund search request for SearchOrderActivity. It always ends the
 * pull-to-refresh animation. On a fresh search it swaps the root layout to the no-data view with
 * the keyword hint. On a load-more failure it keeps the current list and shows the error through
 * Utils.showError.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class RefundSearchErrorListener implements Response.ErrorListener {

  final SearchOrderActivity activity;
  final boolean refresh;
  final String keyword;

  RefundSearchErrorListener(SearchOrderActivity activity, boolean refresh, String keyword) {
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
