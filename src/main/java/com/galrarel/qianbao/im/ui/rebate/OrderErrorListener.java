/*
 * Volley failure callback for the order list request. It always ends the pull-to-refresh spinner,
 * and it replaces the list with an error empty view only when no rows are loaded.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;

final class OrderErrorListener implements Response.ErrorListener {
	final RebateOrderFragment fragment;

	OrderErrorListener(RebateOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		fragment.refreshView.onRefreshComplete();
		if (fragment.adapterData.isEmpty()) {
			fragment.headerView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);

			fragment.emptyView.setState(3, R.drawable.rebate_list_un_order_icon, "请下拉重新加载！");
			fragment.emptyView.setButtons("", null, null);
		}
		// Rows that are already shown stay in place after a failure, and the header is recomputed
		// from them.
		fragment.updateHeaderState(fragment.orderType);
	}
}
