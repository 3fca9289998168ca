/*
 * Forwards a row tap to the adapter's OnItemClickListener, passing the view, the item at the bound
 * position and that position. Nothing happens when no listener is set or the view is null.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AdapterItemClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    final int position;

    AdapterItemClickListener(ItemListAdapter itemListAdapter, int position) {
        this.adapter = itemListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(@Nullable View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.adapter.listener != null && view != null) {
            // The position is fixed when the row is bound, but the item is read from the list only
            // at tap time.
            this.adapter.listener.onItemClick(view, this.adapter.realDatas.get(this.position), this.position);
        }
    }
}
