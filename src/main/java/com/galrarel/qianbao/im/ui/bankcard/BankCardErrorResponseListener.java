/*
 * Handles a failed Volley request from the card details screen: it closes the activity's waiting
 * dialog first, then passes the error to Utils.showError for display.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class BankCardErrorResponseListener implements Response.ErrorListener {
	final BankCardDetailsActivity activity;

	BankCardErrorResponseListener(BankCardDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity, error);
	}
}
