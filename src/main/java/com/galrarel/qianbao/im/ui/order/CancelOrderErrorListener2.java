/*
 * Ends a failed cancel-order request from CancelReasonSelectListener by hiding the waiting dialog
 * and showing the Volley error. The order status is left as it was, unlike on the success path.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class CancelOrderErrorListener2 implements Response.ErrorListener {
	
	final CancelReasonSelectListener parentListener;
	
	CancelOrderErrorListener2(CancelReasonSelectListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		parentListener.activity.hideWaitingDialog();
		Utils.showError(parentListener.activity, error);
	}
	
}
