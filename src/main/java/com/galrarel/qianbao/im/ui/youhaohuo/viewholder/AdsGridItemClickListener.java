/*
 * Click handler for one ad cell of an AdsGridViewHolder. It reports the click to the event tracing
 * hook, then opens the ad's link URL in StuffStatisticsActivity with the holder's context. Last,
 * it sends a "click" statistic tagged with the holder's module id and the ad's id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class AdsGridItemClickListener implements View.OnClickListener {
    final AdsGridViewHolder holder;
    final StuffModeluAdsInfo adInfo;

    AdsGridItemClickListener(AdsGridViewHolder adsGridViewHolder, StuffModeluAdsInfo stuffModeluAdsInfo) {
        holder = adsGridViewHolder;
        adInfo = stuffModeluAdsInfo;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(holder.context, adInfo.getLinkUrl());
        StuffStatistics.sendStat(holder.moduleId, adInfo.getId(), null, "click", null);
    }

}
