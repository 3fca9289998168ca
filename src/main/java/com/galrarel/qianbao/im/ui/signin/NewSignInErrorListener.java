/*
 * Volley error callback for the sign-in request of NewSignInActivity: it shows the error through
 * Utils.showError and closes the waiting dialog opened for the request.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class NewSignInErrorListener implements Response.ErrorListener {

	final NewSignInActivity activity;

	NewSignInErrorListener(NewSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		Utils.showError(activity.mContext, error);
		activity.hideWaitingDialog();
	}
}
