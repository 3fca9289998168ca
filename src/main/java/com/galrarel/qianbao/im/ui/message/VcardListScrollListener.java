/*
 * Shows or hides ChatVcardListActivity's divider line as the contact list scrolls. Scroll state
 * changes are ignored.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AbsListView;

import com.galrarel.qianbao.R;

final class VcardListScrollListener implements AbsListView.OnScrollListener {
    final ChatVcardListActivity activity;
    VcardListScrollListener(ChatVcardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Acts only when the first item is in view and rows exist. The line hides when that row's
        // top is exactly 0 and shows once it moves up. Scrolling further down leaves the line as
        // it was.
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
