/*
 * Passes a comment-submit reply to the caller's callback and then closes the waiting dialog that
 * CarEvaluateApi.submitComment opened.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class SubmitCommentResponseListener implements Response.Listener {
    final  CarWashApi.ResultCallback callback;
    final BaseActivity activity;

    SubmitCommentResponseListener(CarWashApi.ResultCallback callback, BaseActivity activity) {
       this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object o) {
        // The reply is cast to QBStringDataModel before the callback runs, and the dialog is
        // hidden only after the callback returns.
        callback.onResult((QBStringDataModel)o);
        activity.hideWaitingDialog();
    }
}
