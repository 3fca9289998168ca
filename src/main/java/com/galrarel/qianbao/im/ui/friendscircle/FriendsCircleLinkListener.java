/*
 * Intercepts taps on links inside a feed entry's text. It sets the shared linkClicked flag so the
 * enclosing content click skips opening the detail page. It also sends an open-link event.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.chat.BaseClickableSpan;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.QBEvent;

/**
 * Link click listener.
 */
final class FriendsCircleLinkListener implements BaseClickableSpan.ClickInterceptor {

	final FriendsCircleView view;

	FriendsCircleLinkListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final boolean intercept(String url) {
		view.linkClicked = true;
		// ClearFlagRunnable resets the flag after 500 ms on the shared static handler, so only the
		// tap that hit the link is suppressed.
		FriendsCircleView.handler.postDelayed(new ClearFlagRunnable(this), 500);
		// The event carries the feed id, the author's id, the current user's id and the tapped
		// url.
		QBEvent.sendOpenLinkEvent(view.context, "jump", "feed",
				view.circle.feedUuid, view.circle.userId, HomeUserInfo
						.getInstance().getUserId(), url);
		return false;
	}
}
