/*
 * Expand toggle for a store row: it flips the store item's expanded state and asks the holder's
 * adapter to rebind that row.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreItem;

final class ToggleExpandClickListener implements View.OnClickListener {
    final StoreHolder holder;
    final SearStoreItem store;

    ToggleExpandClickListener(StoreHolder holder, SearStoreItem store) {
        this.holder = holder;
        this.store = store;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        int position = holder.getAdapterPosition();
        // RecyclerView reports NO_POSITION (-1) when the holder has no current adapter position,
        // so the tap is dropped before the item is changed.
        if (position < 0) {
            return;
        }
        // The flag changes before the notify so that the rebind sees the new state.
        store.toggleExpand();
        holder.adapter.notifyItemChanged(position);
    }
}
