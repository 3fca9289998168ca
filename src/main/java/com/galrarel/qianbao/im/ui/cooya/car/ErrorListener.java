/*
 * Handles failed requests for the purchase record screen. The waiting dialog is hidden and the
 * error shown through Utils.showError for every error, before the type check; only a
 * SessionInvalidError also sends the user to the login screen.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorListener implements com.android.volley.Response.ErrorListener {

    final CarPackageBuyRecordActivity activity;

    ErrorListener(CarPackageBuyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext,error);
        if(error instanceof SessionInvalidError){
            activity.skipToLoginActivity();
        }
    }
}
