/*
 * Handles a failed request on the service list: it closes the waiting dialog, switches the empty
 * view to its no-network state with a reload message, and shows the error.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class MyServiceErrorResponseListener implements Response.ErrorListener {
    final MyServiceActivity activity;

    MyServiceErrorResponseListener(MyServiceActivity myServiceActivity) {
        this.activity = myServiceActivity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.activity.hideWaitingDialog();
        this.activity.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
        Utils.showError(this.activity.mContext, error);
        // A session-invalid error also sends the user to the login screen, after the error has
        // been shown.
        if (error instanceof SessionInvalidError) {
            this.activity.skipToLoginActivity();
        }
    }
}
