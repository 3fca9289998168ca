/*
 * Pauses the image fetcher while the thread list flings and resumes it in every other scroll
 * state, so images load only once scrolling slows to a drag or stops.
 */
package com.galrarel.qianbao.im.ui.message;

import android.widget.AbsListView;

final class PublishChatScrollStateListener implements AbsListView.OnScrollListener {
	final PublishChatListActivity activity;
	
	PublishChatScrollStateListener(PublishChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.imageFetcher.setPauseWork(true);
		} else {
			activity.imageFetcher.setPauseWork(false);
		}
	}

	/**
	 * Scroll positions are not needed here.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
