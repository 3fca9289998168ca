/*
 * Switches the detail list to the friend-comment tab. When a different tab is current, it points
 * the shared comment adapter at friendComments, highlights the tab, records the selection and
 * updates the friend empty state.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class CommentTabClickListener implements View.OnClickListener {

    final SnsDetailActivity activity;

    CommentTabClickListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Tab index 1 is this tab, so tapping it while it is already shown does nothing.
        if (activity.headerView.getCurrentTabIndex() != 1) {
            activity.refreshListView.setTempMode(PullToRefreshBase.Mode.PULL_FROM_END);
            // The same adapter serves every tab; swapping its list and notifying is what changes
            // the visible rows.
            activity.commentAdapter.setComments(activity.friendComments);
            activity.commentAdapter.notifyDataSetChanged();
            activity.headerView.highlightFriendCommentTab();
            activity.selectFriendCommentTab();

            SnsDetailActivity.updateFriendCommentEmptyState(activity, 3);
        }
    }
}
