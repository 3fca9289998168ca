/*
 * Fills the screening fragment's classify tags from a classify-list response. A null, unsuccessful
 * or empty response hides both the classify layout and the tag view. Any other response replaces
 * the fragment's item list with its data and empties the selection list, then shows at most the
 * first three items as tags.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;

import java.util.ArrayList;

final class ClassifyListResponseListener implements Response.Listener<QBListResponse<SearchClassifyItem>> {

    final GoodsScreeningFragment fragment;

    ClassifyListResponseListener(GoodsScreeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Request<?> volleyRequest, QBListResponse<SearchClassifyItem> response) {
        if (response == null || !response.isSuccess() || response.getData() == null || response.getData().size() <= 0) {
            fragment.classifyLayout.setVisibility(View.GONE);
            fragment.classifyTagView.setVisibility(View.GONE);
            return;
        }
        if (fragment.selectedClassifies == null) {
            fragment.selectedClassifies = new ArrayList<>();
        }
        if (fragment.classifyItems == null) {
            fragment.classifyItems = new ArrayList<>();
        }
        fragment.classifyItems.clear();
        // Selections from a previous list are dropped together with its items, so the selection
        // list starts empty for the new tags.
        fragment.selectedClassifies.clear();
        fragment.classifyItems.addAll(response.getData());
        ArrayList<SearchClassifyItem> results = new ArrayList<>();
        // For example 5 items give tags for items 0, 1 and 2, and 2 items give both tags; in every
        // case the full list stays in classifyItems.
        if (fragment.classifyItems.size() > 3) {
            results.add(fragment.classifyItems.get(0));
            results.add(fragment.classifyItems.get(1));
            results.add(fragment.classifyItems.get(2));
        } else {
            results.addAll(fragment.classifyItems);
        }
        fragment.showClassifyTags(results);
    }
}
