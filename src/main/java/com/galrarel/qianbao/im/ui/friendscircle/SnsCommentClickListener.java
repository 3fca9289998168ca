package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;

/**
 * 朋友圈详情 - 评论项"点击评论"按钮监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>从 view.tag(R.id.btn_item_comment) 取出 {@link FriendsCircleComment} 实例。</li>
 *   <li>调用 {@code comment.getShowName(null)} 取显示名。</li>
 *   <li>启动 {@link SnsCommentActivity}，携带 feedUuid / targetUserId / targetUuid / targetUserName 4 个 extras。</li>
 * </ol>
 */
final class SnsCommentClickListener implements View.OnClickListener {
    final SnsDetailActivity.CommentAdapter viewHolder;

    SnsCommentClickListener(SnsDetailActivity.CommentAdapter viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 1. 取评论对象
        FriendsCircleComment comment = (FriendsCircleComment) v.getTag(R.id.btn_item_comment);
        // 2. 解析显示名
        String displayName = comment.getShowName(null);
        // 3. 启动 SnsCommentActivity
        Intent intent = new Intent(viewHolder.activity.mContext, SnsCommentActivity.class);
        intent.putExtra("feedUuid", comment.feedUuid);
        // The extras are filled crosswise: targetUserId takes userName and targetUuid takes
        // userId. SnsCommentActivity reads them under these names.
        intent.putExtra("targetUserId", comment.userName);
        intent.putExtra("targetUuid", comment.userId);
        intent.putExtra("targetUserName", displayName);
        // The new screen is started from the activity that owns the adapter, not from mContext.
        viewHolder.activity.startActivity(intent);
    }
}
