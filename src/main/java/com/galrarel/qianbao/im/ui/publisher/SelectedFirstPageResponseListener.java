/*
 * Shows one page of keyword search results. Page 0 clears the search adapter so a new keyword
 * starts fresh, and later pages append. The emptiness check covers the whole adapter, not just
 * this page, and then the tip state and the keyword display are refreshed using the keyword
 * captured with the request.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.model.publisher.SearchPublisherList;

import java.util.ArrayList;

final class SelectedFirstPageResponseListener implements Response.Listener {

    final SelectedPublisherActivity activity;
    final long page;
    final String keyword;

    SelectedFirstPageResponseListener(SelectedPublisherActivity selectedPublisherActivity, long page, String keyword) {
        this.activity = selectedPublisherActivity;
        this.page = page;
        this.keyword = keyword;
    }

    public final void onResponse(Request request, Object response) {
        SearchPublisherList searchPublisherList = (SearchPublisherList) response;
        activity.hideWaitingDialog();
        ArrayList<SearchPublihser> publishers = searchPublisherList.getData();
        if (page == 0L) {
            activity.searchAdapter.clear();
        }
        activity.searchAdapter.addAll(publishers);
        if (activity.searchAdapter.isEmpty()) {
            activity.searchTips.setVisibility(View.INVISIBLE);
            activity.emptyView.setState(2, -1, -1);
        } else {
            activity.searchTips.setVisibility(View.VISIBLE);
        }
        // For example, page 0 with no results leaves the adapter empty, so the tips hide, the
        // empty state is set and true is passed here. Page 2 with no results after earlier rows
        // leaves the adapter non-empty, so the tips stay visible.
        SelectedPublisherActivity.setTipVisible(activity, activity.searchAdapter.isEmpty());
        SelectedPublisherActivity.refreshKeyword(activity, keyword);
    }
}
