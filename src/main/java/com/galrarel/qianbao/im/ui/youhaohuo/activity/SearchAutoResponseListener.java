/*
 * Replaces SearchActivity's autoList with the SearchAutoInfo items from a response and redraws
 * searchAdapter.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchAutoInfo;

import java.util.List;

final class SearchAutoResponseListener implements com.android.volley.Response.Listener<QBDataResponse<List<SearchAutoInfo>>> {

    final SearchActivity activity;

    SearchAutoResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<List<SearchAutoInfo>> response) {
        if (response != null) {
            List<SearchAutoInfo> data = response.getData();
            // A null response, null data or an empty list is ignored, so the previous items stay
            // visible. Calling clear and then addAll keeps the same list instance.
            if (data != null && data.size() > 0) {
                activity.autoList.clear();
                activity.autoList.addAll(data);
                activity.searchAdapter.notifyDataSetChanged();
            }
        }
    }

}
