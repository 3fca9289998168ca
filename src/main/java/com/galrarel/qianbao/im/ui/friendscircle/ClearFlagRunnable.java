package com.galrarel.qianbao.im.ui.friendscircle;

/**
 * Clears the link clicked flag set by {@link FriendsCircleLinkListener}.
 */
final class ClearFlagRunnable implements Runnable {

	final FriendsCircleLinkListener outer;

	ClearFlagRunnable(FriendsCircleLinkListener outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		// This resets the flag so later taps on the content open the detail page again.
		outer.view.linkClicked = false;
	}
}
