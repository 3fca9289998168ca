/*
 * Ends a failed buyer delay request by hiding the waiting dialog that BuyerDelayConfirmListener
 * opened. It then shows the Volley error through Utils.showError, using that listener's activity.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class BuyerDelayErrorListener implements Response.ErrorListener {
	
	final BuyerDelayConfirmListener parentListener;

	BuyerDelayErrorListener(BuyerDelayConfirmListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		parentListener.activity.hideWaitingDialog();
		Utils.showError(parentListener.activity, error);
	}
}
