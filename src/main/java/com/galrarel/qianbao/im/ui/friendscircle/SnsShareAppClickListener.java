/*
 * Opens the target of an app or game-gift share card after a sub-project login. onClick picks the
 * URL from the feed according to its type. It then builds a StoreSubProjectLogin with that URL and
 * a SnsShareAppLoginCallback, which shows a waiting dialog during login and opens the store page
 * on success.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareApp;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareGameGift;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.StoreSubProjectLogin;

/**
 * 朋友圈详情 - 应用/游戏分享卡片点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>按 feed 类型取链接：<br/>
 *     · 应用分享 → {@code FriendsCircleShareApp.url}<br/>
 *     · 游戏礼包分享 → {@code FriendsCircleShareGameGift.url}</li>
 *   <li>创建 {@link StoreSubProjectLogin} 子项目登录，回调 {@link SnsShareAppLoginCallback}。</li>
 * </ol>
 */
final class SnsShareAppClickListener implements View.OnClickListener {
    /**
     * Gives access to the context, which must be a BaseActivity, and to the feed in circle.
     */
    final SnsDetailHeaderShareAppView headerView;

    SnsShareAppClickListener(SnsDetailHeaderShareAppView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 1. 子项目登录回调里需要 BaseActivity 展示 loading
        BaseActivity baseActivity = (BaseActivity) headerView.context;
        // 2. 按 feed 类型选链接
        String url = "";
        // A feed of neither type keeps the empty URL, and the login is still started with it.
        if (headerView.circle instanceof FriendsCircleShareApp) {
            url = ((FriendsCircleShareApp) headerView.circle).url;
        } else if (headerView.circle instanceof FriendsCircleShareGameGift) {
            url = ((FriendsCircleShareGameGift) headerView.circle).url;
        }
        // 3. 创建子项目登录并开始
        new StoreSubProjectLogin(headerView.context)
                .setServiceUrl(url)
                .setListener(new SnsShareAppLoginCallback(this, baseActivity))
                .startLogin();
    }
}
