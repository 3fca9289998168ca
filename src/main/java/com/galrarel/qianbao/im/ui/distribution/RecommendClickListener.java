/*
 * Opens DistributionDetailActivity for result from the adapter's activity. It passes the task id
 * of the recommendation at the position captured when the item was bound.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionBannerInfo;

final class RecommendClickListener implements View.OnClickListener {
    final DistributionRecommendAdapter adapter;
    final int position;

    RecommendClickListener(DistributionRecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The list is read at click time, so it reflects the adapter's current recommends.
        DistributionDetailActivity.launchForResult(adapter.activity, ((DistributionBannerInfo.Recommend) adapter.recommends.get(position)).getTaskId());
    }
}
