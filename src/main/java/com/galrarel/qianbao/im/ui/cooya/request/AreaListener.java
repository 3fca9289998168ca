/*
 * Success handler for loadArea: casts the response to QBListResponse<AreaModel> and passes its
 * data to the caller's callback.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.AreaModel;

final class AreaListener implements Response.Listener
{
    final CooyaRequests owner;
    final CooyaRequests.ResultCallback callback;

    AreaListener(CooyaRequests cooyaRequests,
            CooyaRequests.ResultCallback callback) {
        owner = cooyaRequests;
        this.callback = callback;
    }

    @Override public final void onResponse(Request request, Object response)
    {
        // The cast matches the AreaListType used by loadArea; any other response class throws
        // ClassCastException.
        @SuppressWarnings("unchecked") QBListResponse<AreaModel> models =
                (QBListResponse<AreaModel>) response;
        callback.onResult(models.getData());
    }
}
