/*
 * Grid span sizes for the goods search list: grid-mode products and recommended products take one
 * span, and every other row, including out-of-range positions, takes two.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.GridLayoutManager;

final class GoodsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final  GoodsSearchAdapter adapter;

    GoodsSpanSizeLookup(GoodsSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (adapter.getItemViewType(position)) {
            case 3:
            case 4:
                return 1;
            default:
                return 2;
        }
    }
}
