package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.chat.BaseClickableSpan;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.QBEvent;

/**
 * 动态正文内链接点击回调。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>1. 置 topicClicked=true。</li>
 *   <li>2. 通过 handler 延迟 500ms 执行 {@link SnsLinkResetRunnable}，把 topicClicked 还原为 false。</li>
 *   <li>3. 发送 QBEvent 链接打开埋点（feed 来源）。</li>
 *   <li>4. 返回 false，不拦截。</li>
 * </ol>
 */
final class SnsLinkOpenCallback implements BaseClickableSpan.ClickInterceptor {
    final SnsDetailHeaderView headerView;

    SnsLinkOpenCallback(SnsDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final boolean intercept(String url) {
        // 标记正文内链接点击，500ms 后还原
        headerView.topicClicked = true;
        // The flag is cleared 500 ms later on the shared static handler. Two quick clicks leave
        // two resets pending.
        SnsDetailHeaderView.handler.postDelayed(new SnsLinkResetRunnable(this), 500L);
        // 埋点：链接打开事件
        QBEvent.sendOpenLinkEvent(headerView.context, "jump", "feed",
                headerView.circle.feedUuid,
                headerView.circle.userId,
                HomeUserInfo.getInstance().getUserId(),
                url);
        // Returning false lets the span go on and open the link itself.
        return false;
    }
}
