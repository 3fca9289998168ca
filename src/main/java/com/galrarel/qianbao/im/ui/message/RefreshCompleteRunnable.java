/*
 * Ends the pull-to-refresh state, then clears the tips animation; its listener refreshes the chat
 * list when the animation completes.
 */
package com.galrarel.qianbao.im.ui.message;

final class RefreshCompleteRunnable implements Runnable {
	final MsgCenterFragment fragment;

	RefreshCompleteRunnable(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pullToRefreshList.onRefreshComplete();
		fragment.tipsView.clearTipsAnimation(new TipsAnimationListener(this));
	}
}
