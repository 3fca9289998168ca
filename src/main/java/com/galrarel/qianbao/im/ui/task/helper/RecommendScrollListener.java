/*
 * Ties image loading in the recommended task list to scrolling. The activity's shared ImageFetcher
 * is paused while the list flings and resumed on any other scroll state, such as idle or touch
 * scrolling. Each state change switches that one shared fetcher.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.AbsListView;

final class RecommendScrollListener implements AbsListView.OnScrollListener {
    final TaskHelperRecommendTasksActivity activity;

    RecommendScrollListener(TaskHelperRecommendTasksActivity taskHelperRecommendTasksActivity) {
        activity = taskHelperRecommendTasksActivity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // pause image loading while flinging
        if (scrollState == SCROLL_STATE_FLING) {
            activity.mImageFetcher.setPauseWork(true);
        } else {
            activity.mImageFetcher.setPauseWork(false);
        }
    }
}
