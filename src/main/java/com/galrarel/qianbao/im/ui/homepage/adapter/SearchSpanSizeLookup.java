/*
 * Grid span sizes for the search history list: keyword rows take one span each, and every other
 * row (headers, history strings and out-of-range positions) takes three.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v7.widget.GridLayoutManager;

final class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchHistoryHotwordsAdapter adapter;

    SearchSpanSizeLookup(SearchHistoryHotwordsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        switch (adapter.getItemViewType(position)) {
            case 3:
                return 1;
            default:
                return 3;
        }
    }
}
