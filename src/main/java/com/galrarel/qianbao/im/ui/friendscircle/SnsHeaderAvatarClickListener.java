package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;

/**
 * 朋友圈详情 - 头部用户头像点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>从 {@code headerView.circle.userId} 获取发帖人 id。</li>
 *   <li>调用 {@link SnsUserActivity#launchWithSource} 启动用户详情页，
 *     并传入 {@link FriendAddSource#FEED} 作为来源码。</li>
 * </ol>
 */
final class SnsHeaderAvatarClickListener implements View.OnClickListener {
    final SnsDetailHeaderView headerView;

    SnsHeaderAvatarClickListener(SnsDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 跳转用户详情页，来源为"朋友圈入口"
        SnsUserActivity.launchWithSource(headerView.context, headerView.circle.userId, FriendAddSource.FEED);
    }
}
