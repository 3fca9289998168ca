/*
 * Appends the SearchRecommandInfo items of a response to SearchActivity's pendingRecommand and
 * then asks the activity to show the next ones.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;

import java.util.List;

final class SearchResultResponseListener implements com.android.volley.Response.Listener<QBDataResponse<List<SearchRecommandInfo>>> {
    final SearchActivity activity;
    SearchResultResponseListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<List<SearchRecommandInfo>> response) {
        if (response != null) {
            List<SearchRecommandInfo> data = response.getData();
            // An empty or missing list calls resetPage instead, and a null response skips both
            // calls.
            if (data != null && data.size() > 0) {
                activity.pendingRecommand.addAll(data);
                SearchActivity.showNextRecommand(activity);
            } else {
                SearchActivity.resetPage(activity);
            }
        }
    }
}
