/*
 * Extends ScenicHeaderAdapter for the order list screen and chooses a layout resource id for each
 * position.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.ScenicHeaderAdapter;

final class ScenicOrderListLayoutProvider extends ScenicHeaderAdapter {

    final ScenicOrderListActivity activity;

    ScenicOrderListLayoutProvider(ScenicOrderListActivity scenicorderlistactivity) {
        activity = scenicorderlistactivity;
    }

    @Override
    public final int getViewType(int i) {
        // Position 0 gets tourism_ticker_scenic_list_item, and every other position gets
        // tourism_scenic_order_empty_head.
        return i != 0 ? com.galrarel.qianbao.R.layout.tourism_scenic_order_empty_head : com.galrarel.qianbao.R.layout.tourism_ticker_scenic_list_item;
    }
}
