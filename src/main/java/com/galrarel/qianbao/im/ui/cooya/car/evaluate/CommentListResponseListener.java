/*
 * Passes a comment-list reply to the caller's callback and then closes the waiting dialog that
 * CarEvaluateApi.loadCommentList opened.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import com.android.volley.Response;
import com.galrarel.qianbao.im.model.car.CommentListModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class CommentListResponseListener implements Response.Listener {
    final CarWashApi.ResultCallback callback;
    final BaseActivity activity;

    CommentListResponseListener(CarWashApi.ResultCallback callback , BaseActivity activity) {
       this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request ,Object o) {
        // The callback runs first; if it throws, the dialog-hiding call after it is never reached.
        callback.onResult((CommentListModel)o);
        activity.hideWaitingDialog();
    }
}
