package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;

/**
 * 朋友圈详情 - 用户头像/昵称区域点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>从 {@code headerView.circle.userId} 获取发帖人 id。</li>
 *   <li>调用 {@link SnsUserActivity#launchWithSource} 启动用户详情页，
 *     传入 {@link FriendAddSource#FEED} 作为来源码。</li>
 * </ol>
 * <p/>
 * 与 {@link SnsHeaderAvatarClickListener} 行为相同。
 */
final class SnsHeaderUserClickListener implements View.OnClickListener {
    final SnsDetailHeaderView headerView;

    SnsHeaderUserClickListener(SnsDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 跳转用户详情页，来源为 FEED（朋友圈入口）
        SnsUserActivity.launchWithSource(headerView.context, headerView.circle.userId, FriendAddSource.FEED);
    }
}
