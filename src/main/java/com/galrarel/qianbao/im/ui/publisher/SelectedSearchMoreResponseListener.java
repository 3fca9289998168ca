/*
 * Shows one page of results in the publisher adapter. Page 0 clears the adapter before adding, and
 * later pages append. The no-data state is set only when the whole adapter is empty after adding,
 * earlier pages included.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.model.publisher.SearchPublisherList;

import java.util.ArrayList;

final class SelectedSearchMoreResponseListener implements Response.Listener {

    final SelectedPublisherActivity activity;
    final long page;

    SelectedSearchMoreResponseListener(SelectedPublisherActivity selectedPublisherActivity, long page) {
        this.activity = selectedPublisherActivity;
        this.page = page;
    }

    public final void onResponse(Request request, Object response) {
        SearchPublisherList publisherList = (SearchPublisherList) response;
        activity.hideWaitingDialog();
        ArrayList<SearchPublihser> publishers = publisherList.getData();
        // A load-more that returns zero items keeps the earlier rows, and because the adapter is
        // not empty it skips the no-data state.
        if (page == 0L) {
            activity.publisherAdapter.clear();
        }
        activity.publisherAdapter.addAll(publishers);
        if (activity.publisherAdapter.isEmpty()) {
            activity.emptyView.setState(2, -1, R.string.common_no_data_str);
        }
    }
}
