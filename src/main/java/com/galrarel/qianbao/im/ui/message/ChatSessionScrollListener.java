/*
 * Scroll listener for a ChatSessionActivity list. It pauses image loading while the list flings,
 * and shows a divider line only once the list has scrolled off its top.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AbsListView;

import com.galrarel.qianbao.R;

final class ChatSessionScrollListener implements AbsListView.OnScrollListener {
    final ChatSessionActivity activity;
    ChatSessionScrollListener(ChatSessionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.mImageFetcher.setPauseWork(true);
        } else {
            activity.mImageFetcher.setPauseWork(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // When the first item is in view, the line hides only if that row's top sits exactly at 0.
        // Scroll positions further down leave the line unchanged.
        if (firstVisibleItem == 0 && activity.listView.getChildCount() > 0) {
            View viewLine = activity.findViewById(R.id.horizontal_line);
            View firstChild = activity.listView.getChildAt(0);
            if (firstChild.getTop() == 0) {
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
