/*
 * Merges one page of SearchPublisherList results into the search screen's selectedAdapter, then
 * sets the empty view if nothing is listed.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.model.publisher.SearchPublisherList;

import java.util.ArrayList;

/** A page of featured accounts; the first page (offset 0) replaces the list. */
final class SearchSuccessListener implements Response.Listener {
    final SearchPublisherActivity activity;
    final long offset;

    SearchSuccessListener(SearchPublisherActivity activity, long offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onResponse(Request request, Object response) {
        activity.hideWaitingDialog();
        SearchPublisherList list = (SearchPublisherList) response;
        // A null answer or a null data list adds nothing, but a first page still clears the old
        // rows.
        ArrayList<SearchPublihser> items = list == null ? null : list.getData();
        if (offset == 0) {
            activity.selectedAdapter.clear();
        }
        if (items != null) {
            activity.selectedAdapter.addAll(items);
        }
        // Emptiness is checked after the merge. A later page that brings nothing leaves the
        // existing rows alone, while an empty first page switches the empty view to state 2 with
        // the no-data text.
        if (activity.selectedAdapter.isEmpty()) {
            activity.emptyView.setState(2, -1, R.string.common_no_data_str);
        }
    }
}
