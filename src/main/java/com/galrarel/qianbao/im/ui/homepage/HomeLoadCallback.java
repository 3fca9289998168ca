/*
 * Presenter callback for a home tab: it wraps posted work in a PullRefreshRunnable and defers it
 * while the list scrolls. It also maps the loading flag to the fragment's state dispatcher.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.logic.homepage.PullRefreshRunnable;
import com.galrarel.qianbao.im.logic.homepage2.ActionCallback;

final class HomeLoadCallback implements ActionCallback {
	final HomeTabChildFragment fragment;

	HomeLoadCallback(HomeTabChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void post(Runnable r) {
		Runnable pr = new PullRefreshRunnable(r, fragment.refreshView);
		// While the list is moving, the runnable is parked in pendingRefresh, replacing any
		// earlier one; ScrollIdleRunner posts it once scrolling goes idle.
		if (fragment.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
			fragment.pendingRefresh = pr;
		} else {
			fragment.handler.post(pr);
		}
	}

	@Override
	public final void onStateChanged(boolean showLoading) {
		// Without a dispatcher there are no state views to update, so both flags are ignored.
		if (fragment.stateDispatcher != null) {
			if (showLoading) {
				fragment.stateDispatcher.sendLoading();
			} else {
				fragment.stateDispatcher.sendSuccess();
			}
		}
	}
}
