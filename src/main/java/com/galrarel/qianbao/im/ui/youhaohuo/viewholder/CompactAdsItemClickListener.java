/*
 * Click handler for one image cell of a CompactAdsViewHolder. It traces the click and opens the
 * ad's link URL in StuffStatisticsActivity with the holder's context. It then sends a "click"
 * statistic carrying the holder's current module id and the ad's id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class CompactAdsItemClickListener implements View.OnClickListener {
    final CompactAdsViewHolder holder;
    final StuffModeluAdsInfo adInfo;

    CompactAdsItemClickListener(CompactAdsViewHolder compactAdsViewHolder, StuffModeluAdsInfo stuffModeluAdsInfo) {
        holder = compactAdsViewHolder;
        adInfo = stuffModeluAdsInfo;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(holder.context, adInfo.getLinkUrl());
        StuffStatistics.sendStat(holder.moduleId, adInfo.getId(), null, "click", null);
    }

}
