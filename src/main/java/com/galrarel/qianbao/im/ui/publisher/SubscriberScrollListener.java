/*
 * Pauses the activity's image fetcher while the subscriber list flings and resumes it for any
 * other scroll state.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.widget.AbsListView;

final class SubscriberScrollListener implements AbsListView.OnScrollListener {
    final PublisherSubscriberActivity activity;
    SubscriberScrollListener(PublisherSubscriberActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle and touch scrolling both resume loading, so image work waits only during a fling.
		if (scrollState == SCROLL_STATE_FLING) {
            activity.mImageFetcher.setPauseWork(true);
        } else {
        	activity.mImageFetcher.setPauseWork(false);
        }
	}
}
