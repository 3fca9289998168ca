/*
 * Click handler for the custom-orders entry. It reports the click to the tracing agent and opens
 * the statistics screen on the custom URL. It then sends a mine_custom click statistic with its
 * other fields left null.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class StuffMineCustomClickListener implements View.OnClickListener {

    final StuffActivity activity;

    StuffMineCustomClickListener(StuffActivity stuffActivity) {
        activity = stuffActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(activity, ServerUrl.URL_STUFF_MINE_CUSTOM);
        StuffStatistics.sendStat("mine_custom", null, null, "click", null);
    }
}
