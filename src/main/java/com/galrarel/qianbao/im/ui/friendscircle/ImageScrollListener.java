/*
 * Links the user page's list scrolling to image loading and to the header's auto scroll.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.AbsListView;

final class ImageScrollListener implements android.widget.AbsListView.OnScrollListener {
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image fetching pauses only during a fling and resumes in any other state, so images are
        // not loaded for rows that fly past.
        if (scrollState == SCROLL_STATE_FLING) {
            activity.mImageFetcher.setPauseWork(true);
        } else {
            activity.mImageFetcher.setPauseWork(false);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires repeatedly, so the auto-scroll runnable runs on every scroll callback
        // while the first row is visible.
        if (firstVisibleItem == 0) {
            activity.runOnUiThread(activity.autoScrollRunnable);
        }
    }

    ImageScrollListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    final SnsUserActivity activity;
}
