/*
 * Handles one page of all-comments for the current feed. It parses the response's "data" object
 * into comments and matching ContentValues rows, then takes one of three branches: feed has no
 * comments, page came back empty, or page has rows. Only the last branch refreshes counts and
 * header, restores the scroll position and saves the rows to the database on a new thread.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class CommentsLoadListener implements com.android.volley.Response.Listener {

    final SnsDetailActivity activity;
    /**
     * Position recorded when the request was issued; used to put the list back near where the user
     * was.
     */
    final int listPosition;

    CommentsLoadListener(SnsDetailActivity activity, int listPosition){
        this.activity = activity;
        this.listPosition = listPosition;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object object) {
        JSONObject response = (JSONObject)object;
        // Cleared before branching so every outcome leaves the loading footer reset.
        SnsDetailActivity.resetListFooter(activity);
        // Filled by the parser as a side effect, in step with the returned comment list.
        final ArrayList<ContentValues> commentCVs = new ArrayList<ContentValues>();
        final List<FriendsCircleComment> comments = ResponseJsonParser.parseFriendsCircleComments(
                response.optJSONObject("data"), activity.feed, commentCVs);
        // Tested after parsing, so this branch means the feed still holds no comments even after
        // this page.
        if (activity.feed.comments == null || activity.feed.comments.isEmpty()) {
            SnsDetailActivity.updateAllCommentEmptyState(activity, 2);
            activity.refreshListView.onRefreshComplete();
        } else if (comments.size() == 0) {
            ShowUtils.showToast("没有更多评论");
            if (activity.feed.comments == null || activity.feed.comments.isEmpty()) {
                SnsDetailActivity.updateAllCommentEmptyState(activity, 2);
            } else {
                SnsDetailActivity.updateAllCommentEmptyState(activity, 0);
            }
            activity.refreshListView.onRefreshComplete();
        } else {
            SnsDetailActivity.collectFriendComments(activity, comments);
            activity.updateCounts();
            SnsDetailActivity.updateAllCommentEmptyState(activity, 0);
            // Measured before onRefreshComplete runs; e.g. a 1200 px list with a 150 px footer
            // gives an offset of 1050.
            int lastOffset = activity.listView.getHeight() - activity.refreshListView.getFooterContentSize();

            activity.refreshListView.onRefreshComplete();
            SnsDetailActivity.refreshCommentHeader(activity);
            // Selects the row two past the recorded one, e.g. recorded position 10 selects row 12,
            // placed lastOffset pixels from the top.
            activity.listView.setSelectionFromTop(listPosition + 2, lastOffset);
            // The bulk insert runs off the UI thread, after the in-memory list and view are
            // already updated.
            new Thread(new CommentsSaveRunnable(this, commentCVs)).start();
        }
    }
}
