/*
 * Handles a Volley error on the register screen: hides the waiting dialog, records an analytics
 * event, shows the error, and calls handleRegisterFailure only when registerMode is 1.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.utils.AnalyCommand;
import com.galrarel.qianbao.im.utils.Utils;

final class RegisterFailListener
    implements com.android.volley.Response.ErrorListener
{

    final RegisterActivity activity;

    RegisterFailListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        activity.hideWaitingDialog();
        // Event type 1 with the error filled in; RegisterSuccessListener sends the same type with
        // a null error.
        AnalyCommand.onEvent(1, request, error);
        Utils.showError(activity.mContext, error);
        if (activity.registerMode == 1)
        {
            activity.handleRegisterFailure();
        }
    }
}
