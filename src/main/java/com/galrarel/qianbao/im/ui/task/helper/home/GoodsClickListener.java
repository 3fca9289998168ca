/*
 * Row click handler created by RelatedListAdapter for each item. It reports the click to the NBS
 * event tracer and opens DistributionGoodsActivity for the row model's id, using the adapter's
 * context.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionRelatedModel;

/**
 * 商品点击
 */
final class GoodsClickListener implements View.OnClickListener {
    final RelatedListAdapter adapter;
    final DistributionRelatedModel model;

    GoodsClickListener(RelatedListAdapter adapter, DistributionRelatedModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        DistributionGoodsActivity.start(adapter.context, model.getId());
    }
}
