/*
 * Volley error handler for the register screen that shows the error first and only then hides the
 * waiting dialog, the reverse order of RegisterErrorDismissListener.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.utils.Utils;

final class RegisterErrorHideListener
    implements com.android.volley.Response.ErrorListener
{

    final RegisterActivity activity;

    RegisterErrorHideListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error)
    {
        Utils.showError(activity.mContext, error);
        activity.hideWaitingDialog();
    }
}
