/*
 * Handles a tap on one menu-grid slot. It reports the click to NBSEventTrace, opens the item's
 * link URL through StuffStatisticsActivity.launch with the grid's context, then sends a
 * "stuff_menu" click statistic.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffMenuItemInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class MenuItemClickListener implements View.OnClickListener {
    final MenuGridHolder   holder;
    final StuffMenuItemInfo info;

    MenuItemClickListener(MenuGridHolder holder, StuffMenuItemInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StuffStatisticsActivity.launch(holder.context, info.getLinkUrl());
        // Unlike the product listeners, this statistic is keyed by the menu item's name rather
        // than a stuff id.
        StuffStatistics.sendStat("stuff_menu", info.getName(), null, "click", null);
    }
}
