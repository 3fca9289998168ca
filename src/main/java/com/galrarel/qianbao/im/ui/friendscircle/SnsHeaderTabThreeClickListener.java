package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 朋友圈详情 - 头部第三个 tab 点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>记录切换前的 currentTab；</li>
 *   <li>调用 {@link SnsDetailHeaderView#selectLikeTab}；</li>
 *   <li>若 commentTabListener != null，回调通知，isSecondClick=(oldTab==2)。</li>
 * </ol>
 */
final class SnsHeaderTabThreeClickListener implements View.OnClickListener {
    final SnsDetailHeaderView headerView;

    SnsHeaderTabThreeClickListener(SnsDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 记录点击前 tab（若已是该 tab 则为再次点击）
        int prev = headerView.currentTab;
        headerView.selectLikeTab();
        if (headerView.commentTabListener != null) {
            headerView.commentTabListener.onCommentTabClick(prev == 2, 2);
        }
    }
}
