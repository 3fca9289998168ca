/*
 * Sets grid span sizes for StuffActivity's list from the adapter's view type: type 8 items span 2
 * and every other type spans 4.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.support.v7.widget.GridLayoutManager;

final class StuffSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StuffActivity activity;

    StuffSpanSizeLookup(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    // Items of view type 8 take half of the row
    @Override
    public final int getSpanSize(int position) {
        return this.activity.adapter.getItemViewType(position) == 8 ? 2 : 4;
    }
}
