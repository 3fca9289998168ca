/*
 * Error path for loading friend comments. It resets the friend footer and sets the friend empty
 * state from whether friendComments has entries (2 when null or empty, 0 otherwise). It then ends
 * the refresh, shows the error and opens login for an expired session.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class CommentsTabErrorListener implements com.android.volley.Response.ErrorListener {

    final SnsDetailActivity activity;

    CommentsTabErrorListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        SnsDetailActivity.resetFriendListFooter(activity);
        if (activity.friendComments == null || activity.friendComments.isEmpty()) {
            SnsDetailActivity.updateFriendCommentEmptyState(activity, 2);
        } else {
            SnsDetailActivity.updateFriendCommentEmptyState(activity, 0);
        }
        // The refresh spinner is stopped on every error, whatever the empty state.
        activity.refreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);

        // Login is opened only for SessionInvalidError; other failures just show the message.
        if (error instanceof SessionInvalidError) {
            if (error instanceof SessionInvalidError) {
                activity.skipToLoginActivity();
            }
        }
    }
}
