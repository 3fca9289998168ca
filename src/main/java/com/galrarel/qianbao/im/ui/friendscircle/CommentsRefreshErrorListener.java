/*
 * Error path for loading all comments. It resets the footer and chooses the all-comment empty
 * state by whether the feed already holds comments. It then ends the pull-to-refresh, shows the
 * error and sends an expired session to login.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class CommentsRefreshErrorListener implements com.android.volley.Response.ErrorListener {
    final SnsDetailActivity activity;

    CommentsRefreshErrorListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        SnsDetailActivity.resetListFooter(activity);
        // Null and empty lists are treated alike: both give state 2, any existing comment gives 0.
        if (activity.feed.comments == null || activity.feed.comments.isEmpty()) {
            SnsDetailActivity.updateAllCommentEmptyState(activity, 2);
        } else {
            SnsDetailActivity.updateAllCommentEmptyState(activity, 0);
        }
        activity.refreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);

        // Only SessionInvalidError leads to the login screen; any other error stops after the
        // message.
        if (error instanceof SessionInvalidError) {
            if (error instanceof SessionInvalidError) {
                activity.skipToLoginActivity();
            }
        }
    }
}
