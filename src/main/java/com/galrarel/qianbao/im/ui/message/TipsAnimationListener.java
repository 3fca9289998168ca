/*
 * Listener for the tips view animation cleared by RefreshCompleteRunnable; reaching the fragment
 * through that runnable, it refreshes the chat list only when the animation completes.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.views.drag.TipsView;

final class TipsAnimationListener implements TipsView.Listener {
	final RefreshCompleteRunnable runnable;

	TipsAnimationListener(RefreshCompleteRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onComplete() {
		if (runnable.fragment.mainTabItem != null) {
			MainTabActivity.TabItem tabItem = runnable.fragment.mainTabItem;
		}
		// 刷新界面
		runnable.fragment.refreshChatList();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onStart() {
	}
}
