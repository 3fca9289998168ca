/*
 * Forwards a tapped channel index from the channel strip to the activity's pager, making that
 * channel's page current. The index needs no conversion because both are filled from the same
 * channel list.
 */
package com.galrarel.qianbao.im.ui.cooya.news.activity;

import com.galrarel.qianbao.im.ui.cooya.news.adapter.ChannelAdapter;

final class ChannelSelectionListener implements ChannelAdapter.OnChannelSelectedListener {

    final NewsActivity activity;

    ChannelSelectionListener(NewsActivity newsActivity) {
        activity = newsActivity;
    }

    @Override
    public final void onChannelSelected(int position) {
        // 选中适配器的item，对应的更改ViewPager的当前页面
        activity.mViewPager.setCurrentItem(position);
    }
}
