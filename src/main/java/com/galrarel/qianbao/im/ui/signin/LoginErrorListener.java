/*
 * Handles a failed login request by hiding the activity's waiting dialog and then passing the
 * Volley error to Utils.showError, which reports it on that same activity.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class LoginErrorListener implements Response.ErrorListener {
    final BaseActivity activity;

    LoginErrorListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity, error);
    }
}
