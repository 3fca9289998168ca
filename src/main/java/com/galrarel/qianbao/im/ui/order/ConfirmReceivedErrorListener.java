/*
 * Error callback for the confirm-received request sent by PasswordConfirmClickListener. It closes
 * the waiting dialog and shows the Volley error, but it does not dismiss the password dialog, so
 * the dialog stays on screen after a failure.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class ConfirmReceivedErrorListener implements Response.ErrorListener {

    final OrderActionDialogs owner;
    final BaseActivity activity;

    ConfirmReceivedErrorListener(OrderActionDialogs owner, BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
    }
}
