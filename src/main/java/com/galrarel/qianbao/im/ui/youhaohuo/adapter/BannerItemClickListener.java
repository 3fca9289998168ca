/*
 * Click handler for a banner in StuffHomeBannerPagerAdapter: it opens the banner's link through
 * StuffStatisticsActivity with the adapter's context, then sends a click statistic for the banner.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluBannersInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class BannerItemClickListener implements View.OnClickListener {
    final StuffHomeBannerPagerAdapter adapter;
    final StuffModeluBannersInfo info;

    BannerItemClickListener(StuffHomeBannerPagerAdapter adapter, StuffModeluBannersInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(this.adapter.context, this.info.getLinkUrl());
        // Unlike ad clicks, banner clicks report under the fixed module key stuff_banner along
        // with the banner's own id.
        StuffStatistics.sendStat("stuff_banner", this.info.getId(), null, "click", null);
    }
}
