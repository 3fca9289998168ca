/*
 * Click handler for the store row's expand arrow: it toggles the item's expand flag and asks the
 * holder's adapter to redraw that row.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreItem;

/**
 * 店铺搜索结果展开
 */
final class StoreExpandClickListener implements View.OnClickListener {
    final SearStoreItem item;
    final StoreViewHolder holder;

    StoreExpandClickListener(StoreViewHolder holder, SearStoreItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The click is reported to NBSEventTrace before the position check, so it is recorded even
        // when nothing toggles.
        NBSEventTrace.onClickEvent(view);

        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 when the holder has no adapter position, and the flag is
        // then left unchanged.
        if (position < 0) {
            return;
        }
        item.toggleExpand();
        // Redrawing only this row rebinds it with the toggled state.
        holder.adapter.notifyItemChanged(position);
    }

}
