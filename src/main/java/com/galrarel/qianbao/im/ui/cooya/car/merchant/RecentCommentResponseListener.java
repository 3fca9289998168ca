/*
 * Bridges a network success response to a CarWashApi.ResultCallback: it casts the parsed body to
 * RecentlyCommentModel, passes it on, then hides the waiting dialog that RecentCommentLoader
 * showed.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.car.RecentlyCommentModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class RecentCommentResponseListener implements Response.Listener {

    final CarWashApi.ResultCallback callback;
    final BaseActivity activity;

    RecentCommentResponseListener(CarWashApi.ResultCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object breeze) {
        RecentlyCommentModel result = (RecentlyCommentModel) breeze;
        // The callback runs before the dialog is hidden, so its view updates happen while the
        // dialog is still up.
        this.callback.onResult(result);

        activity.hideWaitingDialog();
    }
}
