/*
 * Span lookup that gives every position one span, so in the one-column live grid each item takes a
 * whole row.
 */
package com.galrarel.qianbao.im.ui.live;

import android.support.v7.widget.GridLayoutManager;

final class LiveListSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final LiveListFragment fragment;

    LiveListSpanLookup(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
