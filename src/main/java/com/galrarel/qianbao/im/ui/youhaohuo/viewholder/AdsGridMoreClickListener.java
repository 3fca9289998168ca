/*
 * Click handler for the more text of an AdsGridViewHolder. It traces the click, opens the module's
 * more URL in StuffStatisticsActivity, then sends a "click" statistic that carries only a module
 * id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class AdsGridMoreClickListener implements View.OnClickListener {
    final AdsGridViewHolder holder;
    final StuffModuleItemInfo info;

    AdsGridMoreClickListener(AdsGridViewHolder adsGridViewHolder, StuffModuleItemInfo stuffModuleItemInfo) {
        holder = adsGridViewHolder;
        info = stuffModuleItemInfo;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(holder.context, info.getMore());
        // The module id is read from the holder when the click happens, so it reflects the
        // holder's latest bind rather than the info this listener captured.
        StuffStatistics.sendStat(holder.moduleId, null, null, "click", null);
    }

}
