/*
 * Error callback for SignActivity's sign-info request: it only dismisses the waiting progress, so
 * the previous sign info stays and no error is shown.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SignInfoErrorListener implements Response.ErrorListener {

    final SignActivity activity;

    SignInfoErrorListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        activity.dissWaitingProgress();
    }
}
