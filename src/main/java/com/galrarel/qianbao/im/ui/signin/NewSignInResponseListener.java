/*
 * Handles the sign-in result for NewSignInActivity. A data value of exactly "true" marks the user
 * signed in, and any other value marks them not signed in; the first compass card is then redrawn.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class NewSignInResponseListener implements Response.Listener {

	final NewSignInActivity activity;

	NewSignInResponseListener(NewSignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		QBDataResponse<String> data = (QBDataResponse<String>) result;
		// The dialog is closed before the null check, so it also closes on an empty response.
		activity.hideWaitingDialog();
		if (data != null) {
			if ("true".equals(data.getData())) {
				HomeUserInfo.getInstance().setSignInState(true);
			} else {
				HomeUserInfo.getInstance().setSignInState(false);
			}
			activity.adapter.refreshSignState();
		}
	}
}
