/*
 * Handles a tap on a recommended item's card. After the NBSEventTrace click report, it opens the
 * item's link URL through StuffStatisticsActivity.launch with the holder's context, then sends a
 * "stuff_rec_products" click statistic keyed by the stuff id.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class ProductClickListener implements View.OnClickListener {
    final SearchRecommendHolder   holder;
    final SearchRecommandInfo info;

    ProductClickListener(SearchRecommendHolder holder, SearchRecommandInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StuffStatisticsActivity.launch(holder.context, info.getLinkUrl());
        StuffStatistics.sendStat("stuff_rec_products", info.getStuffId(), null, "click", null);
    }
}
