/*
 * Handles the find-similar action on a recommendation card. It reports the click to the
 * instrumentation trace and opens FindLikeActivity with the whole recommendation object and a true
 * flag. It then sends a click statistic tagged "similar" with the item's stuff id; the adapter is
 * used only for its context.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.FindLikeActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

final class RecommendSimilarClickListener implements View.OnClickListener {
    final SearchRecommandInfo recommendInfo;
    final SearchRecommendAdapter adapter;

    RecommendSimilarClickListener(SearchRecommendAdapter adapter, SearchRecommandInfo recommendInfo) {
        this.adapter = adapter;
        this.recommendInfo = recommendInfo;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FindLikeActivity.start(adapter.context, recommendInfo, true);
        StuffStatistics.sendStat("similar", recommendInfo.getStuffId(), null, "click", null);
    }
}
