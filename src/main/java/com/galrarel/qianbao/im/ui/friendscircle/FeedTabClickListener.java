/*
 * Switches the detail list back to the all-comment tab. When another tab is current, it points the
 * shared adapter at feed.comments, highlights and records the tab, and updates the all-comment
 * empty state.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class FeedTabClickListener implements View.OnClickListener  {
    final SnsDetailActivity activity;

    FeedTabClickListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Index 0 is this tab; tapping it while already selected is ignored.
        if(activity.headerView.getCurrentTabIndex() != 0) {
            // Only loading from the list's end is allowed while this tab is shown.
            activity.refreshListView.setTempMode(PullToRefreshBase.Mode.PULL_FROM_END);
            activity.commentAdapter.setComments(activity.feed.comments);
            activity.commentAdapter.notifyDataSetChanged();
            activity.headerView.highlightAllCommentTab();
            activity.selectAllCommentTab();

            SnsDetailActivity.updateAllCommentEmptyState(activity, 3);
        }
    }
}
