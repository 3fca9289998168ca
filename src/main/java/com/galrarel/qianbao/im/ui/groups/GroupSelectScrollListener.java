/*
 * Scroll listener that pauses image loading while the group list flings and resumes it in every
 * other scroll state, idle or touch scrolling.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.widget.AbsListView;

final class GroupSelectScrollListener implements AbsListView.OnScrollListener {
    final GroupSelectActivity activity;

    GroupSelectScrollListener(GroupSelectActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.mImageFetcher.setPauseWork(true);
        } else {
            activity.mImageFetcher.setPauseWork(false);
        }
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
