/*
 * Handles a failed Volley request for the address-choosing screen by setting that activity's empty
 * view to state 1; neither the request nor the error is inspected.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AddressChooseErrorListener implements Response.ErrorListener {
	final AddressChooseActivity activity;
	 AddressChooseErrorListener(AddressChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		activity.emptyView.setState(1);
	}
}
