/*
 * Pauses the notify screen's image fetcher while its list scrolls fast, and resumes it otherwise.
 */
package com.galrarel.qianbao.im.ui.message;

import android.widget.AbsListView;

final class ImageFetchScrollListener implements AbsListView.OnScrollListener {
    final GroupNotifyActivity activity;

    ImageFetchScrollListener(GroupNotifyActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pause image loading while the list is flinging.
        if (scrollState == 2) {
            this.activity.mImageFetcher.setPauseWork(true);
        } else {
            this.activity.mImageFetcher.setPauseWork(false);
        }
    }

    /**
     * Required by the interface; no per-frame work is done.
     */
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
