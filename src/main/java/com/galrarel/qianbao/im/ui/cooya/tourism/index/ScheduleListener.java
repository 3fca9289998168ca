/*
 * Success handler for loadSchedule that casts to QBListResponse<TourismDateModel>, matching
 * ScheduleTypeToken, and delivers the list of dates.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.cooya.model.TourismDateModel;

final class ScheduleListener implements com.android.volley.Response.Listener {
    final TourismIndexApi api;
    final TourismIndexApi.ResultCallback callback;

    ScheduleListener(TourismIndexApi api, TourismIndexApi.ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBListResponse<TourismDateModel> value = (QBListResponse<TourismDateModel>)result;
        // This closes the waiting dialog that loadSchedule opened before the caller sees the
        // result.
        api.activity.hideWaitingDialog();
        callback.onResult(value.getData());
    }
}
