/*
 * Toggles the compare mark on one row of the compare list. It flips the model's flag, stores the
 * new value in the shared DistributionStatusCache under the model id, swaps the row's check icon,
 * and then tells the adapter which position changed.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionCompareModel;

final class CompareCheckClickListener implements View.OnClickListener {
    CompareCheckClickListener(DistributionCompareAdapter owner, DistributionCompareModel model, DistributionCompareAdapter.ViewHolder holder, int position) {
        this.owner = owner;
        this.model = model;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The flag is flipped first so the cache write and the icon choice below both read the new
        // value; for example, false becomes true, the cache stores true and the checked icon is
        // shown.
        model.setCompare(!model.isCompare());

        DistributionStatusCache.getInstance().setStatus(model.getId(), model.isCompare());
        if (model.isCompare()) {
            holder.selectView.setBackgroundResource(R.drawable.icon_distribution_checked);
        } else {
            holder.selectView.setBackgroundResource(R.drawable.icon_distribution_unchecked);
        }
        // Uses the position captured when the listener was built, with action code 1.
        DistributionCompareAdapter.notifyItemAction(owner, position, 1);
    }

    final DistributionCompareAdapter owner;
    final DistributionCompareModel model;
    final DistributionCompareAdapter.ViewHolder holder;
    final int position;
}
