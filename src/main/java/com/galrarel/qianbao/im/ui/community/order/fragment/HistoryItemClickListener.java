/*
 * Runs a new search with the tapped history entry, read from the search fragment's adapter by
 * position and cast to a String keyword.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final CommunitySearchFragment fragment;

    HistoryItemClickListener(CommunitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String keyword = (String)fragment.adapter.getItem(position);
        fragment.startSearch(keyword);
    }
}
