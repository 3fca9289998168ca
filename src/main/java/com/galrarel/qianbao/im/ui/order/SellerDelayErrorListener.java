/*
 * Ends a failed seller delay request by hiding the waiting dialog that SellerDelayConfirmListener
 * opened. It then shows the error through Utils.showError with the same activity.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class SellerDelayErrorListener implements Response.ErrorListener {
	
	final SellerDelayConfirmListener parentListener;
	
	SellerDelayErrorListener(SellerDelayConfirmListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		parentListener.activity.hideWaitingDialog();
		Utils.showError(parentListener.activity, error);
	}
}
