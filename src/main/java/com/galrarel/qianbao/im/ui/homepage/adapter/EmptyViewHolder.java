/*
 * Holds the placeholder row view that HomeFloorAdapter creates for view type 10, keeping a
 * reference back to that adapter.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
    final HomeFloorAdapter adapter;

    EmptyViewHolder(HomeFloorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
