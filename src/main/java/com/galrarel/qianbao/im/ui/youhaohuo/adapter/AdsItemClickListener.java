/*
 * Click handler for one ad slot on a ShopPagerAdapter page: it opens the ad's link through
 * StuffStatisticsActivity with the adapter's context, then records a click statistic keyed by the
 * adapter's module id and the ad's id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class AdsItemClickListener implements View.OnClickListener {
    final ShopPagerAdapter adapter;
    final StuffModeluAdsInfo info;

    AdsItemClickListener(ShopPagerAdapter adapter, StuffModeluAdsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(this.adapter.context, this.info.getLinkUrl());
        // moduleId is read from the adapter at click time, so every ad on that pager reports under
        // the same module key.
        StuffStatistics.sendStat(this.adapter.moduleId, this.info.getId(), null, "click", null);
    }
}
