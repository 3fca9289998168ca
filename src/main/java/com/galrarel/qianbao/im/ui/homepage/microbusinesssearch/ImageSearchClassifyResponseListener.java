/*
 * Passes a classify-list response on to the image search activity. A null, unsuccessful or empty
 * response sets the list to null, the same value the classify error listener sets; any other
 * response passes its data through.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;

final class ImageSearchClassifyResponseListener implements Response.Listener<QBListResponse<SearchClassifyItem>> {

    final GoodsSearchImageActivity activity;

    ImageSearchClassifyResponseListener(GoodsSearchImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request<?> volleyRequest, QBListResponse<SearchClassifyItem> response) {
        if (response == null || !response.isSuccess() || response.getData() == null || response.getData().size() <= 0) {
            activity.setClassifyList(null);
            return;
        }
        activity.setClassifyList(response.getData());
    }
}
