package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the placeholder row; nothing binds data to it.
 */
final class EmptyViewHolder2 extends RecyclerView.ViewHolder {
    final HomepageAdapter adapter;

    EmptyViewHolder2(HomepageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
