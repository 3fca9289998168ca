/*
 * Handles one page of comments loaded for the friend-comment tab. It parses "data" into comments
 * and ContentValues rows, then branches three ways: feed has no comments, page came back empty, or
 * page has rows. The last branch merges the comments, refreshes counts and header, restores the
 * scroll position and stores the rows on a new thread.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class CommentsTabLoadListener implements com.android.volley.Response.Listener {

    final SnsDetailActivity activity;
    final int listPosition;

    CommentsTabLoadListener(SnsDetailActivity activity, int listPosition){
        this.activity = activity;
        this.listPosition = listPosition;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object object) {
        JSONObject response = (JSONObject)object;
        // The friend footer is reset first so each branch leaves it cleared.
        SnsDetailActivity.resetFriendListFooter(activity);
        final ArrayList<ContentValues> commentCVs = new ArrayList<ContentValues>();
        final List<FriendsCircleComment> comments = ResponseJsonParser.parseFriendsCircleComments(
                response.optJSONObject("data"), activity.feed, commentCVs);
        // This first test looks at feed.comments, while the empty-page branch below looks at
        // friendComments.
        if (activity.feed.comments == null || activity.feed.comments.isEmpty()) {
            SnsDetailActivity.updateFriendCommentEmptyState(activity, 2);
            activity.refreshListView.onRefreshComplete();
        } else if (comments.size() == 0) {
            ShowUtils.showToast("没有更多评论");
            if (activity.friendComments == null || activity.friendComments.isEmpty()) {
                SnsDetailActivity.updateFriendCommentEmptyState(activity, 2);
            } else {
                SnsDetailActivity.updateFriendCommentEmptyState(activity, 0);
            }
            activity.refreshListView.onRefreshComplete();
        } else {
            SnsDetailActivity.collectFriendComments(activity, comments);
            activity.updateCounts();
            SnsDetailActivity.updateFriendCommentEmptyState(activity, 0);
            // Taken before onRefreshComplete; e.g. height 1200 px minus footer 150 px places the
            // row 1050 px from the top.
            int lastOffset = activity.listView.getHeight() - activity.refreshListView.getFooterContentSize();

            activity.refreshListView.onRefreshComplete();
            SnsDetailActivity.refreshCommentHeader(activity);
            // Picks the row two past the recorded position, e.g. 10 becomes 12.
            activity.listView.setSelectionFromTop(listPosition + 2, lastOffset);
            // Database writing is moved off the UI thread once the view is updated.
            new Thread(new CommentsTabSaveRunnable(this, commentCVs)).start();
        }
    }
}
