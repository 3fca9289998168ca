package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.ActivityModel;

final class ActivityListener implements u.b_2
{
    final CooyaRequests owner;
    final CooyaRequests.ResultCallback callback;

    ActivityListener(CooyaRequests cooyaRequests, CooyaRequests.ResultCallback callback) {
        owner = cooyaRequests;
        this.callback = callback;
    }

    @Override public final void onResponse(q request, Object response)
    {
        @SuppressWarnings("unchecked") QBListResponse<ActivityModel> models =
                (QBListResponse<ActivityModel>) response;
        callback.onResult(models.getData());
    }
}
