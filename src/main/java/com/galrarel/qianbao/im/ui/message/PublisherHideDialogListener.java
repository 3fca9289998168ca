/*
 * Success handler for a publisher request that only closes the waiting dialog and ignores the
 * response content.
 */
package com.galrarel.qianbao.im.ui.message;

final class PublisherHideDialogListener implements com.android.volley.Response.Listener<Object> {
	final PublisherChatActivity activity;
	
	PublisherHideDialogListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override public final void onResponse(com.android.volley.Request<?> arg0, Object arg1) {
		activity.hideWaitingDialog();
	}
}
