/*
 * Success handler for loadTop4: casts the response to QBDataResponse<HomeData>, matching
 * HomeDataType, and passes the HomeData from getData to the raw ResultCallback.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.HomeData;

final class Top4ResponseListener implements Response.Listener
{
    final CooyaRequests owner;
    final CooyaRequests.ResultCallback callback;

    Top4ResponseListener(CooyaRequests cooyaRequests,
            CooyaRequests.ResultCallback callback) {
        this.owner = cooyaRequests;
        this.callback = callback;
    }

    @Override public final void onResponse(Request request, Object response)
    {
        // A response of any other class throws ClassCastException here.
        @SuppressWarnings("unchecked") QBDataResponse<HomeData> topResponse =
                (QBDataResponse<HomeData>) response;
        callback.onResult(topResponse.getData());
    }
}
