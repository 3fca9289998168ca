/*
 * Handles a failed request on the personal info screen: it hides the waiting dialog, shows the
 * error and then finishes the activity. Any failure reported through this listener therefore
 * closes the screen.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.utils.Utils;

final class PersonalErrorListener implements com.android.volley.Response.ErrorListener {
	final MedicalPersonalActivity activity;

	PersonalErrorListener(MedicalPersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
		activity.finish();
	}
}
