/*
 * Runnable that reveals the chat content in place of the placeholder on the first run, then
 * refreshes the messages of the activity's current chat thread.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

final class ChatHeaderRefreshRunnable implements Runnable {
	
	final MedicalChatActivity activity;
	
	ChatHeaderRefreshRunnable(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The null and visibility checks let the swap happen once; later runs only refresh
		// messages.
		if (null != activity.placeholderView&& activity.placeholderView.getVisibility() == View.VISIBLE) {
			activity.placeholderView.setVisibility(View.GONE);
			activity.chatContentView.setVisibility(View.VISIBLE);
		}
		activity.refreshMessages(activity.chatThread);
	}
	
}
