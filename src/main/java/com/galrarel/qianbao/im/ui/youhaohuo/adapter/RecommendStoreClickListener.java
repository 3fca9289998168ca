/*
 * Handles a tap on a recommendation card's body. It reports the click to the instrumentation trace
 * and launches StuffStatisticsActivity with the item's link URL through the adapter's context. It
 * then sends a click statistic tagged for search recommendations with the item's stuff id; the
 * link is passed on without any check.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class RecommendStoreClickListener implements View.OnClickListener {
    final SearchRecommandInfo recommendInfo;
    final SearchRecommendAdapter adapter;

    RecommendStoreClickListener(SearchRecommendAdapter adapter, SearchRecommandInfo recommendInfo) {
        this.adapter = adapter;
        this.recommendInfo = recommendInfo;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StuffStatisticsActivity.launch(adapter.context, recommendInfo.getLinkUrl());
        StuffStatistics.sendStat("search_rec_products", recommendInfo.getStuffId(), null, "click", null);
    }
}
