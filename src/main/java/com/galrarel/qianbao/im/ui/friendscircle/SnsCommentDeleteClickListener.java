/*
 * Deletes a comment on the feed detail screen when its delete button is tapped. It reads the
 * comment from the button's tag and delegates to SnsDetailActivity.deleteComment.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;

/**
 * 朋友圈详情 - 评论项"删除评论"按钮监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>从 view.tag(R.id.tv_delete) 取出 {@link FriendsCircleComment}。</li>
 *   <li>调用 {@link SnsDetailActivity#deleteComment} 删除该评论。</li>
 * </ol>
 */
final class SnsCommentDeleteClickListener implements View.OnClickListener {
    final SnsDetailActivity.CommentAdapter viewHolder;

    SnsCommentDeleteClickListener(SnsDetailActivity.CommentAdapter viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The adapter must have stored a FriendsCircleComment under R.id.tv_delete, or the cast
        // fails.
        FriendsCircleComment comment = (FriendsCircleComment) v.getTag(R.id.tv_delete);
        // Only the comment's userId field is passed on, together with the adapter's activity.
        SnsDetailActivity.deleteComment(viewHolder.activity, comment.userId);
    }
}
