package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 朋友圈详情 - 头部第二个 tab"好友评论"点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>记录切换前的 currentTab；</li>
 *   <li>调用 {@link SnsDetailHeaderView#selectFriendCommentTab}；</li>
 *   <li>若 commentTabListener != null，回调通知，isSecondClick=(oldTab==1)。</li>
 * </ol>
 */
final class SnsHeaderTabTwoClickListener implements View.OnClickListener {
    final SnsDetailHeaderView headerView;

    SnsHeaderTabTwoClickListener(SnsDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 记录点击前 tab（若已是好友 tab 则为再次点击）
        int prev = headerView.currentTab;
        headerView.selectFriendCommentTab();
        if (headerView.commentTabListener != null) {
            headerView.commentTabListener.onCommentTabClick(prev == 1, 1);
        }
    }
}
