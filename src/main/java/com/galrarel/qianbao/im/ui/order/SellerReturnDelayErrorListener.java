/*
 * Ends a failed seller return delay request by hiding the waiting dialog and showing the error.
 * The refresh callback is not called on this path.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class SellerReturnDelayErrorListener implements Response.ErrorListener {

	final SellerReturnDelayConfirmListener parentListener;

	SellerReturnDelayErrorListener(SellerReturnDelayConfirmListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onErrorResponse(Request<?> arg0, VolleyError error) {
		parentListener.activity.hideWaitingDialog();
		Utils.showError(parentListener.activity, error);
	}
}
