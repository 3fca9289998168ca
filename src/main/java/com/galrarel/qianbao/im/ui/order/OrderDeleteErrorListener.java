/*
 * Handles a failed order delete by hiding the waiting dialog and showing the error. It then calls
 * onResult(false) on the result callback, when one was given.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class OrderDeleteErrorListener implements Response.ErrorListener {
	final OrderDeleteConfirmListener parentListener;

	OrderDeleteErrorListener(OrderDeleteConfirmListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		parentListener.activity.hideWaitingDialog();
		Utils.showError(parentListener.activity, error);
		// This runs after the error is shown, matching the onResult(true) path in
		// OrderDeleteResponseListener.
		if (parentListener.resultCallback != null) {
			parentListener.resultCallback.onResult(false);
		}
	}
}
