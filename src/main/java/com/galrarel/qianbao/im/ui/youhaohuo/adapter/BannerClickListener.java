/*
 * Opens a banner's link in StuffStatisticsActivity using the context of the owning
 * BannerPagerAdapter. It then sends a "click" stat under the fixed page name stuff_banner with the
 * banner id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluBannersInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

/**
 * 点击banner的监听器
 */
final class BannerClickListener implements View.OnClickListener {
    /**
     * Despite its name, this holds the owning pager adapter; only its context is used.
     */
    final BannerPagerAdapter listener;
    final StuffModeluBannersInfo info;

    BannerClickListener(BannerPagerAdapter listener, StuffModeluBannersInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(listener.context, info.getLinkUrl());
        StuffStatistics.sendStat("stuff_banner", info.getId(), null, "click", null);
    }
}
