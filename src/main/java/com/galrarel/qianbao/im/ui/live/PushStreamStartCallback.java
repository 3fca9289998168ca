/*
 * Handles the reply to a request to start a live stream for the home activity. Both outcomes hide
 * the waiting dialog first. Success then opens PushStreamActivity with no extras, while failure
 * reports the error.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.android.volley.BusinessError;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class PushStreamStartCallback implements LiveCallback<com.galrarel.qianbao.im.net.http.QBDataModel> {
    final LiveHomeActivity activity;

    PushStreamStartCallback(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(com.galrarel.qianbao.im.net.http.QBDataModel data) {
        activity.hideWaitingDialog();
        activity.startActivity(new Intent(activity, PushStreamActivity.class));
    }

    @Override
    public final void onError(VolleyError error) {
        activity.hideWaitingDialog();
        // A BusinessError is shown in the activity's tip dialog; any other error goes to
        // Utils.showError.
        if (error instanceof BusinessError) {
            BusinessError ne = (BusinessError) error;
            activity.showTipDialog(ne);
        } else {
            Utils.showError(activity, error);
        }
    }
}
