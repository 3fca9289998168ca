/*
 * Takes the detail response, pulls out its data object and parses it on a new thread with
 * RefundRecordParseTask, which posts the UI update itself.
 */
package com.galrarel.qianbao.im.ui.order;

import org.json.JSONObject;

final class RefundRecordDetailResponseListener implements com.android.volley.Response.Listener {
    final RefundRecordActivity activity;

    public final void onResponse(com.android.volley.Request request, Object obj) {
        obj = ((JSONObject) obj).optJSONObject("data");
        (new Thread(new RefundRecordParseTask(this, ((JSONObject) (obj)))))
            .start();
    }

    RefundRecordDetailResponseListener(RefundRecordActivity recordActivity) {
        activity = recordActivity;
    }
}
