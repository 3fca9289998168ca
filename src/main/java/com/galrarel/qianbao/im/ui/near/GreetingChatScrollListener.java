/*
 * Watches the greeting chat list's scrolling: coming to rest exactly at the top triggers the
 * pull-to-refresh, and every scroll decides whether the top bar is shown.
 */
package com.galrarel.qianbao.im.ui.near;

import android.annotation.SuppressLint;
import android.widget.AbsListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GreetingChatScrollListener implements AbsListView.OnScrollListener {

    final GreetingChatActivity activity;

    GreetingChatScrollListener(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // All conditions must hold: idle state, first row visible with its top at 0, at least one
        // child, and refresh not disabled; the child count check keeps getChildAt(0) from being
        // null.
        if (scrollState == 0 && view.getFirstVisiblePosition() == 0 && view.getChildCount() > 0 
                        && activity.pullRefreshList.getMode() != PullToRefreshBase.Mode.DISABLED
                        && view.getChildAt(0).getTop() == 0) {
            activity.pullRefreshList.setRefreshing();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {
        // The bar is shown on the top row, or elsewhere when initialLoad is true, which the touch
        // listener sets when the finger moves down; otherwise it is hidden.
        if (firstVisibleItem == 0) {
            GreetingChatActivity.animateTopBar(activity, true);
        } else if (activity.initialLoad) {
            GreetingChatActivity.animateTopBar(activity, true);
        } else {
            GreetingChatActivity.animateTopBar(activity, false);
        }
    }
}
