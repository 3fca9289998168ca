package com.galrarel.qianbao.im.ui.mepage;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span lookup for the tool grid; every position gets a span of one column.
 */
final class MeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MeMoreActivity activity;

    MeSpanSizeLookup(MeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // Every item, the grid menu type included, takes a single column.
        if (activity.mTool5Adapter.getItemViewType(position) == 7) {
        }
        // The type-7 check has an empty body, so grid menu items also fall through to a span of 1.
        return 1;
    }
}
