/*
 * Click handler for the more text of a HorizontalModuleViewHolder. It traces the click and opens
 * the module's more URL in StuffStatisticsActivity with the holder's context. It then sends a
 * "click" statistic whose module id comes from the captured info, with no ad id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class HorizontalModuleClickListener implements View.OnClickListener {
    final HorizontalModuleViewHolder holder;
    final StuffModuleItemInfo info;

    HorizontalModuleClickListener(HorizontalModuleViewHolder horizontalModuleViewHolder, StuffModuleItemInfo stuffModuleItemInfo) {
        holder = horizontalModuleViewHolder;
        info = stuffModuleItemInfo;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(holder.context, info.getMore());
        StuffStatistics.sendStat(String.valueOf(info.getModuleId()), null, null, "click", null);
    }

}
