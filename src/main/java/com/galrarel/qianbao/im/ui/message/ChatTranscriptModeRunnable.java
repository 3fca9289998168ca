/*
 * Switches the chat list to TRANSCRIPT_MODE_NORMAL, so it scrolls to new items only when its last
 * item is already in view.
 */
package com.galrarel.qianbao.im.ui.message;

import android.widget.AbsListView;

final class ChatTranscriptModeRunnable implements Runnable {
	final ChatActivity activity;
	ChatTranscriptModeRunnable(final ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
	}
}
