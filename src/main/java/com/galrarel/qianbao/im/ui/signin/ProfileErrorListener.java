/*
 * Handles a failed profile request the same way as a failed login: it first hides the waiting
 * dialog on the activity, then Utils.showError reports the Volley error there.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class ProfileErrorListener implements Response.ErrorListener {
    final BaseActivity activity;

    ProfileErrorListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity, error);
    }
}
