/*
 * Gives each grid position the span size stored on its item, out of the four spans the fragment's
 * grid uses; an empty adapter answers 1.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;

final class DiscoverySpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    final DiscoveryFragment fragment;

    DiscoverySpanSizeLookup(DiscoveryFragment discoveryFragment) {
        fragment = discoveryFragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getData().isEmpty() ? 1 : ((DiscoveryMultiItem) fragment.adapter.getItem(position)).getSpanSize();
    }
}
