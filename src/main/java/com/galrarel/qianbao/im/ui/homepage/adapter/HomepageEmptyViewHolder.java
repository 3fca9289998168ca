/*
 * Bare holder for HomepageAdapter's empty-placeholder rows, storing only the adapter that created
 * it.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomepageEmptyViewHolder extends RecyclerView.ViewHolder {
    final HomepageAdapter adapter;

    HomepageEmptyViewHolder(HomepageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
