/*
 * Keeps ItemListAdapter.isScrolling in step with the RecyclerView's scroll state, and convert
 * receives that flag on each bind.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.support.v7.widget.RecyclerView;

final class AdapterScrollListener extends RecyclerView.OnScrollListener {
    final ItemListAdapter adapter;

    AdapterScrollListener(ItemListAdapter itemListAdapter) {
        this.adapter = itemListAdapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling both count as
        // scrolling.
        boolean scrolling = newState != 0;
        this.adapter.isScrolling = scrolling;
        // Rebind all rows once scrolling has stopped
        if (!this.adapter.isScrolling) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
