/*
 * Volley error listener that closes the waiting dialog first and then shows the error with
 * Utils.showError in the activity's context.
 */
package com.galrarel.qianbao.im.ui;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class VolleyErrorHandler implements com.android.volley.Response.ErrorListener {

	final BaseActivity activity;

	VolleyErrorHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> req,
			VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
	}
}
