/*
 * Bare holder for the Leipai placeholder row; it is never bound and only stores its creating
 * adapter.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LeipaiEmptyViewHolder extends RecyclerView.ViewHolder {
    final HomepageAdapter adapter;

    LeipaiEmptyViewHolder(HomepageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
