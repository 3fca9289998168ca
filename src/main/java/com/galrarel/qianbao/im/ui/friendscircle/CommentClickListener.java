/*
 * Opens the comment screen for a feed when one comment is tapped in the feed list, aimed at that
 * comment's author. The feed, the target user fields and the display name all come from the
 * constructor, so each listener belongs to a single comment row.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;

final class CommentClickListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(holder.context, SnsCommentActivity.class);
        intent.putExtra("feedUuid", comment.feedUuid);
        intent.putExtra("targetUserId", comment.userName);
        intent.putExtra("targetUuid", comment.userId);
        intent.putExtra("targetUserName", targetUserName);
        // The intent is built with the adapter's context but started through the adapter's
        // activity.
        holder.activity.startActivity(intent);
    }

    CommentClickListener(FriendsCircleMessageListActivity.FeedAdapter owner, FriendsCircleComment comment, String targetUserName) {
        holder = owner;
        this.comment = comment;
        this.targetUserName = targetUserName;
    }

    final FriendsCircleMessageListActivity.FeedAdapter holder;
    final FriendsCircleComment comment;
    final String targetUserName;
}
