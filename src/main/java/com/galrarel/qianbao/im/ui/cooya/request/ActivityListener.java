/*
 * Success handler for loadActivities: casts the response to QBListResponse<ActivityModel> and
 * passes its data to the caller's callback.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.ActivityModel;

final class ActivityListener implements Response.Listener
{
    final CooyaRequests owner;
    final CooyaRequests.ResultCallback callback;

    ActivityListener(CooyaRequests cooyaRequests, CooyaRequests.ResultCallback callback) {
        owner = cooyaRequests;
        this.callback = callback;
    }

    @Override public final void onResponse(Request request, Object response)
    {
        // The cast matches the ActivityListType this listener is paired with; a response of any
        // other class throws ClassCastException.
        @SuppressWarnings("unchecked") QBListResponse<ActivityModel> models =
                (QBListResponse<ActivityModel>) response;
        callback.onResult(models.getData());
    }
}
