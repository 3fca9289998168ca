/*
 * Loads the likers of the feed. It parses "data" into the feed and a list of ContentValues rows.
 * It then tests feed.hotComments: if empty, it shows empty state 2; otherwise it refreshes counts,
 * header and state 0. In the non-empty case it saves the rows on a new thread.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.ContentValues;

import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

final class FeedRelatedLoadListener implements com.android.volley.Response.Listener {

    final SnsDetailActivity activity;

    FeedRelatedLoadListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object object) {
        JSONObject response = (JSONObject)object;
        SnsDetailActivity.resetLikeListFooter(activity);
        final ArrayList<ContentValues> commentCVs = new ArrayList<ContentValues>();
        // The parser updates activity.feed in place; its return value is not used.
        ResponseJsonParser.parseFriendsCircleLikers(response.optJSONObject("data"),
                activity.feed, commentCVs);
        // Null and empty hotComments are handled alike, and no rows are saved in that case.
        if (activity.feed.hotComments == null || activity.feed.hotComments.isEmpty()) {
            activity.updateLikeEmptyState(2);
            activity.refreshListView.onRefreshComplete();
        } else {
            activity.updateCounts();
            activity.updateLikeEmptyState(0);
            activity.refreshListView.onRefreshComplete();
            SnsDetailActivity.refreshCommentHeader(activity);
            // Rows are written only after the UI has been refreshed on this thread.
            new Thread(new FeedRelatedSaveRunnable(this, commentCVs)).start();
        }
    }
}
