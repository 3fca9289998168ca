/*
 * Opens the profile of a user in the like list when their avatar or name is tapped. It passes
 * FriendAddSource.FEED_LIKE, so this launch is distinguished from the comment and feed entries.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;

/**
 * 朋友圈详情 - 点赞列表项"用户头像/昵称"点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>从 view.tag(R.id.sns_like_item) 取出点赞者 userId。</li>
 *   <li>跳转 {@link SnsUserActivity} 并携带 FriendAddSource.FEED_LIKE 来源码。</li>
 * </ol>
 */
final class SnsLikeUserClickListener implements View.OnClickListener {
    final SnsDetailActivity.CommentAdapter viewHolder;

    SnsLikeUserClickListener(SnsDetailActivity.CommentAdapter viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The id is stored under the key R.id.sns_like_item and must be a String, or the cast
        // fails.
        String userId = (String) v.getTag(R.id.sns_like_item);
        // 跳转用户详情页，来源为"点赞入口"
        SnsUserActivity.launchWithSource(viewHolder.activity.mContext, userId, FriendAddSource.FEED_LIKE);
    }
}
