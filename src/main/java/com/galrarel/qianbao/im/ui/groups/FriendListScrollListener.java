/*
 * Scroll listener that shows the divider under the header only when the friend list has moved away
 * from its very top.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;
import android.widget.AbsListView;

import com.galrarel.qianbao.R;

final class FriendListScrollListener implements AbsListView.OnScrollListener {
    final CreateGroupActivity activity;

    FriendListScrollListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            if (activity.friendList.getChildCount() > 0) {
                // At first item 0, the divider stays hidden while the first row's top is exactly 0
                // and shows once the row moves up by any pixel. Scrolls with a later first item
                // leave it unchanged.
                boolean isVisible = activity.friendList.getChildAt(0).getTop() == 0;
                activity.findViewById(R.id.horizontal_line).setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
