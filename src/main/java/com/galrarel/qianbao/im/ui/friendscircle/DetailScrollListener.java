/*
 * Scroll listener that forwards every onScroll call to SnsDetailActivity.onListScrolled and
 * ignores the positions, counts and scroll-state changes.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.widget.AbsListView;

final class DetailScrollListener implements AbsListView.OnScrollListener {

    final SnsDetailActivity activity;

    DetailScrollListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        // The scroll positions are not passed on; the activity works from its own state.
        SnsDetailActivity.onListScrolled(activity);
    }
}
