/*
 * Click handler for the orders entry. It reports the click to the tracing agent and opens the
 * statistics screen on the order URL. It then sends a mine_stuff click statistic with its other
 * fields left null.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class StuffMineOrderClickListener implements View.OnClickListener {

    final StuffActivity activity;

    StuffMineOrderClickListener(StuffActivity stuffActivity) {
        activity = stuffActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        StuffStatisticsActivity.launch(activity, ServerUrl.URL_STUFF_MINE_ORDER);
        StuffStatistics.sendStat("mine_stuff", null, null, "click", null);
    }
}
