package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Reports the request error and hides the waiting dialog.
 */
final class RegisterErrorHideListener
    implements com.android.volley.u.a_2
{

    final RegisterActivity activity;

    RegisterErrorHideListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error)
    {
        Utils.showError(activity.mContext, error);
        activity.hideWaitingDialog();
    }
}
