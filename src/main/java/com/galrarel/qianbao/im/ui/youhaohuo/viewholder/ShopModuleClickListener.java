/*
 * Click handler for the more text of a ShopModuleViewHolder. It traces the click and opens the
 * module's more URL in StuffStatisticsActivity with the holder's context. It then sends a "click"
 * statistic with the module id taken from the captured info and no ad id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class ShopModuleClickListener implements View.OnClickListener {
    final ShopModuleViewHolder holder;
    final StuffModuleItemInfo info;

    ShopModuleClickListener(ShopModuleViewHolder shopModuleViewHolder, StuffModuleItemInfo stuffModuleItemInfo) {
        holder = shopModuleViewHolder;
        info = stuffModuleItemInfo;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(holder.context, info.getMore());
        StuffStatistics.sendStat(String.valueOf(info.getModuleId()), null, null, "click", null);
    }

}
