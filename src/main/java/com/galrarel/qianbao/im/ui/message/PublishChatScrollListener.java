/*
 * Passes the tips view's scroll direction to the chat list, enabling the list only while the
 * scroll goes down and disabling it otherwise.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.views.drag.TipsView;

final class PublishChatScrollListener implements TipsView.OnScrollListener {
	final PublishChatListActivity activity;

	PublishChatScrollListener(PublishChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(boolean isDown) {
		activity.listView.setEnabled(isDown);
	}
}
