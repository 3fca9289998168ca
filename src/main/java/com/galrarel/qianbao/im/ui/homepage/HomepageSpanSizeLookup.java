package com.galrarel.qianbao.im.ui.homepage;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives each item its span width out of the grid's 4 spans.
 */
final class HomepageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomepageFragment fragment;

    HomepageSpanSizeLookup(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final int getSpanSize(final int position) {
        // Requires the adapter to be set; until initViews runs it is still null.
        int viewType = fragment.adapter.getItemViewType(position);
        // view type 22 takes half a row, everything else the full row
        return viewType == 22 ? 2 : 4;
    }

}
