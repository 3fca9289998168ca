/*
 * Runs once the server accepts a comment deletion. It hides the waiting dialog and drops the
 * comment from the in-memory feed. It then refreshes counts and list state and deletes the cached
 * rows. Finally it sends DELETE_COMMENT_FROM_DETAIL as a local broadcast carrying both uuids, so
 * listening screens can remove the same comment.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;

final class CommentDeleteSuccessListener implements com.android.volley.Response.Listener {

    final SnsDetailActivity activity;
    final String commentUuid;

    CommentDeleteSuccessListener(SnsDetailActivity activity, String commentUuid){
        this.activity = activity;
        this.commentUuid = commentUuid;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object object) {
        activity.hideWaitingDialog();
        // The in-memory feed is changed before the counts and header are redrawn, so they show the
        // post-delete state.
        activity.feed.removeComment(commentUuid);
        activity.updateCounts();
        // The header refresh is skipped when the comment adapter has not been created yet.
        if (activity.commentAdapter != null) {
            SnsDetailActivity.refreshCommentHeader(activity);
        }
        SnsDetailActivity.updateAllCommentEmptyState(activity, 3);
        FriendsCircleDao.getInstance().deleteCommentsByUuid(commentUuid);
        Intent broadcast = new Intent("DELETE_COMMENT_FROM_DETAIL");
        broadcast.putExtra("feedUuid", activity.feedUuid);
        broadcast.putExtra("commentUuid", commentUuid);
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(broadcast);
    }
}
