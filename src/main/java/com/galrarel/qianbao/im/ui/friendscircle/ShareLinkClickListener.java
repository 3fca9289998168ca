/*
 * Opens a shared link in HTMLViewerActivity with its URL, sharer id and source channel 2. It then
 * sends an open-link event for the enclosing feed entry.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.QBEvent;

/**
 * Shared link click listener.
 */
final class ShareLinkClickListener implements View.OnClickListener {

	final FriendsCircleShareLinkView view;

	ShareLinkClickListener(FriendsCircleShareLinkView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(view.context, HTMLViewerActivity.class);
		intent.putExtra("url", view.shareLink.url);
		intent.putExtra("userId", view.shareLink.userId);
		intent.putExtra("sourceChannel", 2);
		view.context.startActivity(intent);
		// The event is sent after startActivity. It carries the feed id, the author, the current
		// user and the link URL.
		QBEvent.sendOpenLinkEvent(view.context, "jump", "feed",
				view.circle.feedUuid, view.circle.userId, HomeUserInfo
						.getInstance().getUserId(), view.shareLink.url);
	}
}
