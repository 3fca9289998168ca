/*
 * Click handler for the more text of a CompactAdsViewHolder. It traces the click, opens the
 * module's more URL with the holder's context, and sends a "click" statistic with no ad id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class CompactAdsMoreClickListener implements View.OnClickListener {
    final CompactAdsViewHolder holder;
    final StuffModuleItemInfo info;

    CompactAdsMoreClickListener(CompactAdsViewHolder compactAdsViewHolder, StuffModuleItemInfo stuffModuleItemInfo) {
        holder = compactAdsViewHolder;
        info = stuffModuleItemInfo;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(holder.context, info.getMore());
        // Unlike the ad-cell listener, this takes the module id from the captured info, converted
        // with String.valueOf, rather than from the holder's field.
        StuffStatistics.sendStat(String.valueOf(info.getModuleId()), null, null, "click", null);
    }

}
