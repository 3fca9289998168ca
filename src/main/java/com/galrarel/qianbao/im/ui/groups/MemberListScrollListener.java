/*
 * Scroll listener for the member list with two jobs. It pauses image loading during a fling and
 * resumes it in any other state. It also toggles the divider under the header depending on whether
 * the list sits at its top.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;
import android.widget.AbsListView;

import com.galrarel.qianbao.R;

final class MemberListScrollListener implements AbsListView.OnScrollListener {
    final InviteGroupMemberActivity activity;

    MemberListScrollListener(InviteGroupMemberActivity activity) {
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
        if (firstVisibleItem == 0) {
            if (activity.memberListView.getChildCount() > 0) {
                // This is checked only when the first item is 0: the divider is hidden while row
                // 0's top is exactly 0 and shown once the row moves. With a later first item,
                // visibility is left as it is.
                boolean isVisible = activity.memberListView.getChildAt(0).getTop() == 0;
                activity.findViewById(R.id.horizontal_line).setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
