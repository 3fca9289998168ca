/*
 * Opens the similar-items page for a recommended item through FindLikeActivity.start, then sends a
 * "similar" click statistic keyed by the item's stuff id; the NBSEventTrace click report comes
 * first.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.FindLikeActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

/**
 * 进入找相似页面
 */
final class FindLikeClickListener implements View.OnClickListener {
    /**
     * The holder supplies only the context used to start the activity.
     */
    final SearchRecommendHolder   holder;
    final SearchRecommandInfo info;

    FindLikeClickListener(SearchRecommendHolder holder, SearchRecommandInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FindLikeActivity.start(holder.context, info, true);
        StuffStatistics.sendStat("similar", info.getStuffId(), null, "click", null);
    }
}
