/*
 * Volley error handler for the register screen that hides the waiting dialog first and then shows
 * the error through Utils.showError.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.utils.Utils;

final class RegisterErrorDismissListener
    implements com.android.volley.Response.ErrorListener
{

    final RegisterActivity activity;

    RegisterErrorDismissListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
    }
}
