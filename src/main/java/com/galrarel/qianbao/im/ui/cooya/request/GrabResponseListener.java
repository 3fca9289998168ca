/*
 * Success handler for grabDrop: reads the response as QBDataResponse<Integer>, matching
 * IntegerResponseType, and passes the integer data to the callback.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class GrabResponseListener implements Response.Listener
{
    final CooyaRequests owner;
    final CooyaRequests.ResultCallback callback;

    GrabResponseListener(CooyaRequests cooyaRequests,
            CooyaRequests.ResultCallback callback) {
        this.owner = cooyaRequests;
        this.callback = callback;
    }

    @Override public final void onResponse(Request request, Object response)
    {
        // A response of any other class throws ClassCastException at this cast.
        @SuppressWarnings("unchecked") QBDataResponse<Integer> redPacketOpenResponse =
                (QBDataResponse<Integer>) response;
        callback.onResult(redPacketOpenResponse.getData());
    }
}
