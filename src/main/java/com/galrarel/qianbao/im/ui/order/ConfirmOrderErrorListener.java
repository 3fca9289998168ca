/*
 * Recovers the confirmation screen after a failed order request. It hides the waiting dialog,
 * reports the error with Utils.showError, and calls enableConfirm so the user can try again.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class ConfirmOrderErrorListener implements Response.ErrorListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderErrorListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        activity.enableConfirm();
    }
}
