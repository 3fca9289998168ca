/*
 * Volley failure callback for loading chat data. It ends the waiting state and reports the error
 * text to the user as a toast.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ChatLoadErrorListener implements Response.ErrorListener {
	
	final MedicalChatActivity activity;

	ChatLoadErrorListener(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		// Without this, the waiting dialog opened before the request would stay on screen after
		// the failure.
		activity.hideWaitingDialog();
		ShowUtils.showToast(error.getMessage());
	}
	
}
