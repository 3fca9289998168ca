/*
 * Ends the home tab's pull-to-refresh animation; HomeTabChildFragment.onFinish posts it through
 * the fragment's handler.
 */
package com.galrarel.qianbao.im.ui.homepage;

final class RefreshCompleteRunnable implements Runnable {
	final HomeTabChildFragment fragment;

	RefreshCompleteRunnable(HomeTabChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.refreshView.onRefreshComplete();
	}
}
