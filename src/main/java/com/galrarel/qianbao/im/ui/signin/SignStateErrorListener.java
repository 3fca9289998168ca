/*
 * Error callback for SignActivity's sign-in request: it closes the waiting dialog and shows the
 * failure through Utils.showError, leaving the stored sign-in state unchanged.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class SignStateErrorListener implements Response.ErrorListener {

    final SignActivity activity;

    SignStateErrorListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
