/*
 * Volley error handler for publisher requests: whatever the error, it shows a fixed failure toast
 * and closes the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class PublisherErrorListener implements com.android.volley.Response.ErrorListener {
	final PublisherChatActivity activity;
	
	PublisherErrorListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override public final void onErrorResponse(com.android.volley.Request<?> arg0, com.android.volley.VolleyError arg1) {
		ShowUtils.showToast("消息发送失败");
		activity.hideWaitingDialog();
	}
}
