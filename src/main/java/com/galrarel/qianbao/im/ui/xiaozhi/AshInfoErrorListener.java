/*
 * Closes the waiting dialog that AshActivity opened before the menu request when that request
 * fails; the grid keeps whatever items it was showing.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class AshInfoErrorListener implements Response.ErrorListener {
	final AshActivity activity;

	AshInfoErrorListener(AshActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
	}
}
