/*
 * Runnable that passes the chat screen's current inquiryItem to updateInquiryState.
 */
package com.galrarel.qianbao.im.ui.medical;

final class ChatDataRefreshRunnable implements Runnable {
	
	final MedicalChatActivity activity;
	
	ChatDataRefreshRunnable(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The field is read at run time, so it uses whatever item was stored most recently.
		activity.updateInquiryState(activity.inquiryItem);
	}
	
}
