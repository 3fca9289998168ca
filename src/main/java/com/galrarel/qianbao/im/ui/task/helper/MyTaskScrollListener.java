/*
 * Pauses the activity's image fetcher while the list flings and resumes it in every other scroll
 * state. onScroll does nothing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.AbsListView;

final class MyTaskScrollListener implements AbsListView.OnScrollListener {
    final MyTaskHelperActivity activity;

    MyTaskScrollListener(MyTaskHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // image loading is paused while the list is flinging
        if (2 == scrollState) {
            this.activity.mImageFetcher.setPaused(true);
        } else {
            this.activity.mImageFetcher.setPaused(false);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
