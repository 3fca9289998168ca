/*
 * Fills the news screen once the channel list arrives: the channel strip and the pager both get
 * the same channel model, so tab index and page index match. The pager then jumps to the
 * activity's start position. setChannel runs first because it resizes the pager's page count.
 */
package com.galrarel.qianbao.im.ui.cooya.news.activity;

import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.model.NewsChannelModel;

/**
 * 资讯频道加载成功后的回调
 */
final class ChannelLoadCallback implements HomeApi.NewsChannelCallback {

    final NewsActivity activity;

    ChannelLoadCallback(NewsActivity newsActivity) {
        activity = newsActivity;
    }

    @Override
    public final void onChannelsLoaded(NewsChannelModel channel) {
        // 给渠道列表设置数据
        activity.channelAdapter.setData(channel.getData());
        // 给ViewPager设置频道数据
        activity.pagerAdapter.setChannel(channel);
        // 跳转到特定Fragment的页面
        activity.mViewPager.setCurrentItem(activity.currentPosition);
    }
}
