/*
 * Handles the remove button on a compare-list row: it drops the row's model from the adapter's
 * list, clears that id's flag in DistributionStatusCache and marks the detail screen's result as
 * changed. Recommended rows hand the refresh to the adapter's ItemActionListener with action 0,
 * and all other rows refresh the list directly.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionCompareModel;

/*package*/ final class CompareAdapterRemoveClickListener implements View.OnClickListener {

    final CompareAdapter adapter;
    final int position;
    final DistributionCompareModel model;

    /*package*/ CompareAdapterRemoveClickListener(CompareAdapter adapter, int position, DistributionCompareModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        DistributionCompareDetailActivity.isResultChanged = true;
        adapter.models.remove(position);
        DistributionStatusCache.getInstance().setStatus(model.getId(), false);
        if (model.getIsRecommend() == 1 && adapter.listener != null) {
            adapter.listener.onItemAction(position, 0);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
