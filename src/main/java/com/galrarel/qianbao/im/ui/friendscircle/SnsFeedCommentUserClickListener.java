/*
 * Opens a commenter's profile when their avatar or name in a comment row is tapped. It reads the
 * user id from the view's plain tag and marks the launch with FriendAddSource.FEED_COMMENT.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;

/**
 * 朋友圈详情 - 评论项"评论者头像/昵称"点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>从 view.tag 取出 userId（String）。</li>
 *   <li>调用 {@link SnsUserActivity#launchWithSource} 跳转用户详情页，来源为 FriendAddSource.FEED_COMMENT。</li>
 * </ol>
 */
final class SnsFeedCommentUserClickListener implements View.OnClickListener {
    final SnsDetailActivity.CommentAdapter viewHolder;

    SnsFeedCommentUserClickListener(SnsDetailActivity.CommentAdapter viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The unkeyed view tag must be a String user id. The like rows use a keyed tag instead.
        String userId = (String) v.getTag();
        // 跳转用户详情页，来源为"评论入口"
        SnsUserActivity.launchWithSource(viewHolder.activity.mContext, userId, FriendAddSource.FEED_COMMENT);
    }
}
