/*
 * Chooses between deleting and reporting the feed shown in the detail header. It compares the
 * logged-in user's id with the feed author's id and opens the matching dialog.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * 朋友圈详情 - 删除/举报按钮点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>获取当前登录用户 userId。</li>
 *   <li>若当前用户是发帖人 → 调用 {@link SnsDetailHeaderView#deleteFeed} 删除动态。</li>
 *   <li>否则 → 调用 {@link SnsDetailHeaderView#reportFeed} 举报动态。</li>
 * </ol>
 */
final class SnsHeaderDeleteClickListener implements View.OnClickListener {
    final SnsDetailHeaderView headerView;

    SnsHeaderDeleteClickListener(SnsDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String myId = HomeUserInfo.getInstance().getUserId();
        // A null current user id counts as someone else, so the report dialog opens. Example: myId
        // "u1" and author "u1" open the delete dialog with the feed uuid. Author "u2" opens the
        // report dialog with the uuid, author id and author name.
        if (myId != null && myId.equals(headerView.circle.userId)) {
            // 自己的动态 → 删除
            SnsDetailHeaderView.showDeleteDialog(headerView, headerView.circle.feedUuid);
        } else {
            // 他人动态 → 举报
            SnsDetailHeaderView.showReportDialog(headerView, headerView.circle.feedUuid,
                    headerView.circle.userId, headerView.circle.userName);
        }
    }
}
