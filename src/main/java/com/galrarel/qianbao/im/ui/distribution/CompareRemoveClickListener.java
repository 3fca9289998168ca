/*
 * On click, drops the product's id from the shared status cache, deletes the row at the position
 * captured when this listener was made, refreshes the adapter and then reports the removal through
 * notifyItemAction.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.distribution.DistributionCompareModel;

/**移除某个产品*/
final class CompareRemoveClickListener implements View.OnClickListener {

    final DistributionCompareAdapter adapter;

    final DistributionCompareModel model;

    final int position;

    CompareRemoveClickListener(DistributionCompareAdapter adapter, DistributionCompareModel model, int position) {

        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        // The click is reported to the event-tracing library before the list changes.
        NBSEventTrace.onClickEvent(view);
        DistributionStatusCache.getInstance().remove(model.getId());
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        DistributionCompareAdapter.notifyItemAction(adapter, position, 0);
    }
}
