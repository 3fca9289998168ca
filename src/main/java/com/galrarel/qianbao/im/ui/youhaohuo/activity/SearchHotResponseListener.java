/*
 * Passes the SearchHotInfo list from a response to SearchActivity's hotAdapter through setItems.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchHotInfo;

import java.util.List;

final class SearchHotResponseListener implements com.android.volley.Response.Listener<QBDataResponse<List<SearchHotInfo>>> {

    final SearchActivity activity;

    SearchHotResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<List<SearchHotInfo>> response) {
        if (response != null) {
            List<SearchHotInfo> data = response.getData();
            // A null response, null data or an empty list skips setItems, so earlier items remain
            // shown instead of being replaced by nothing.
            if (data != null && data.size() > 0) {
                activity.hotAdapter.setItems(data);
            }
        }
    }

}
