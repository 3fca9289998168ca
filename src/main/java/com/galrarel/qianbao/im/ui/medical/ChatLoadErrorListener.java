package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Hides the waiting dialog and shows the error text as a toast when chat loading fails.
 */
final class ChatLoadErrorListener implements u.a_2 {
	
	final MedicalChatActivity activity;

	ChatLoadErrorListener(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(q<?> request, ab error) {
		activity.hideWaitingDialog();
		ShowUtils.showToast(error.getMessage());
	}
	
}
