/*
 * Mirrors the RecyclerView's scroll state into the adapter's scrolling flag, and calls
 * notifyDataSetChanged each time the state becomes idle, rebinding every visible row.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.support.v7.widget.RecyclerView;

final class ScrollStateListener extends RecyclerView.OnScrollListener {

    private final BaseListAdapter owner;

    ScrollStateListener(BaseListAdapter recyclerHolder) {
        this.owner = recyclerHolder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        owner.scrolling = !(newState == RecyclerView.SCROLL_STATE_IDLE);
        if (!owner.scrolling) {
            owner.notifyDataSetChanged();
        }
    }
}
