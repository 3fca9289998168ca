package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.QBEvent;

/**
 * 朋友圈详情 - 分享链接卡片点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>创建 Intent 打开 {@link HTMLViewerActivity} 并传 url + userId + sourceChannel=2。</li>
 *   <li>启动 HTML Viewer 页面展示链接内容。</li>
 *   <li>发送 {@link QBEvent#sendOpenLinkEvent} 埋点。</li>
 * </ol>
 */
final class SnsShareLinkClickListener implements View.OnClickListener {
    final SnsDetailHeaderShareLinkView headerView;

    SnsShareLinkClickListener(SnsDetailHeaderShareLinkView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 启动 HTML 查看器展示链接
        Intent intent = new Intent(headerView.context, HTMLViewerActivity.class);
        intent.putExtra("url", headerView.link.url);
        intent.putExtra("userId", headerView.link.userId);
        // sourceChannel is a fixed 2 for links opened from the feed detail header.
        intent.putExtra("sourceChannel", 2);
        headerView.context.startActivity(intent);
        // 埋点：链接打开事件（feed 场景）
        QBEvent.sendOpenLinkEvent(headerView.context, "jump", "feed",
                headerView.circle.feedUuid, headerView.circle.userId,
                HomeUserInfo.getInstance().getUserId(), headerView.link.url);
    }
}
