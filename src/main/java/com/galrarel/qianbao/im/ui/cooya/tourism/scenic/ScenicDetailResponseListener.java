/*
 * Volley success listener for a scenic detail. It passes the parsed model to the callback with no
 * null check, then hides the waiting dialog, so the callback runs while the dialog is still
 * showing.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class ScenicDetailResponseListener implements Response.Listener {
    final ScenicApi.ScenicDetailCallback callback;
    final BaseActivity activity;

    ScenicDetailResponseListener(ScenicApi.ScenicDetailCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        ScenicDetailModel model = (ScenicDetailModel) response;
        callback.onDetailLoaded(model);
        activity.hideWaitingDialog();
    }
}
