/*
 * Volley error callback for the chat history request. It closes the waiting dialog and shows the
 * error's message as a toast.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ChatHistoryErrorListener implements Response.ErrorListener {
	
	final MedicalChatActivity activity;

	ChatHistoryErrorListener(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		// Hiding comes first so the spinner never outlives the failed request.
		activity.hideWaitingDialog();
		ShowUtils.showToast(error.getMessage());
	}
	
}
