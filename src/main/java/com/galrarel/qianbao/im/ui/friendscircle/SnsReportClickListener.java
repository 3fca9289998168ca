/*
 * Opens SnsReportActivity for a comment when its report button is tapped, using the comment stored
 * under the view's R.id.tv_report tag.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;

/**
 * 朋友圈详情 - 评论项"举报"按钮监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>从 view.tag(R.id.tv_report) 取出 {@link FriendsCircleComment}。</li>
 *   <li>启动 {@link SnsReportActivity}，传 ruuid 与 rtype=4。</li>
 * </ol>
 */
final class SnsReportClickListener implements View.OnClickListener {
    final SnsDetailActivity.CommentAdapter viewHolder;

    SnsReportClickListener(SnsDetailActivity.CommentAdapter viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag must be a FriendsCircleComment set by the adapter, or the cast fails.
        FriendsCircleComment comment = (FriendsCircleComment) v.getTag(R.id.tv_report);
        // 启动 SnsReportActivity
        Intent intent = new Intent(viewHolder.activity.mContext, SnsReportActivity.class);
        // The report target is the comment's userId field, sent as ruuid together with the fixed
        // type value 4.
        intent.putExtra("ruuid", comment.userId);
        intent.putExtra("rtype", 4);
        // Started through the activity's mContext, the same context the intent was built with.
        viewHolder.activity.mContext.startActivity(intent);
    }
}
