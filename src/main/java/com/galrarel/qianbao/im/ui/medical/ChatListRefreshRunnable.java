/*
 * Runnable that hands the chat screen's stored listState to its listHelper.
 */
package com.galrarel.qianbao.im.ui.medical;

final class ChatListRefreshRunnable implements Runnable {
	
	final MedicalChatActivity activity;
	
	ChatListRefreshRunnable(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Both fields are read when the runnable runs.
		activity.listHelper.apply(activity.listState);
	}
	
}
