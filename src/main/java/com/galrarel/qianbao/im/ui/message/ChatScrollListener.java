/*
 * Turns reaching the very top of the chat list into a refresh. When scrolling stops with the first
 * row exactly at the top and pull mode enabled, it calls setRefreshing on the pull-to-refresh
 * list.
 */
package com.galrarel.qianbao.im.ui.message;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ChatScrollListener implements AbsListView.OnScrollListener {
	final ChatActivity activity;
	ChatScrollListener(final ChatActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onScrollStateChanged(final AbsListView view,
            final int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
		// getChildCount is checked first so that getChildAt(0) has a row to return.
		if (view.getFirstVisiblePosition() == 0 && view.getChildCount() > 0 &&
		  activity.pullRefreshList.getMode() != PullToRefreshBase.Mode.DISABLED) {
		// 第一个item的显示坐标y==0时，表示滑动到整个list顶部
            View itemView = view.getChildAt(0);
            int itemY = itemView.getTop();
            // A top of 0 means the first row is fully shown; a partly scrolled row has a negative
            // top and does not trigger.
            if (itemY == 0) {
            	activity.pullRefreshList.setRefreshing();
            }
        }
    }
	}

	@SuppressLint("NewApi")
	@Override
    public final void onScroll(final AbsListView aListView,
            final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
	}
}
