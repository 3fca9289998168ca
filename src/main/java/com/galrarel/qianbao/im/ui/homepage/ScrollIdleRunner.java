/*
 * Posts the home tab's deferred refresh once the list stops scrolling, then clears it so it runs
 * only once; HomeLoadCallback fills pendingRefresh while the list is scrolling.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.support.v7.widget.RecyclerView;

final class ScrollIdleRunner extends RecyclerView.OnScrollListener {
	final HomeTabChildFragment fragment;

	ScrollIdleRunner(HomeTabChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			if (fragment.pendingRefresh != null) {
				fragment.handler.post(fragment.pendingRefresh);
				fragment.pendingRefresh = null;
			}
		}
	}
}
