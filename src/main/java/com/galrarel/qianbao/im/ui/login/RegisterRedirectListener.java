/*
 * Turns the response's data string into a redirect for the given account. A string with a scheme
 * opens directly. Anything else is handed on with the configured redirect type and role.
 */
package com.galrarel.qianbao.im.ui.login;

import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class RegisterRedirectListener
    implements com.android.volley.Response.Listener
{

    final RegisterActivity activity;
    final String account;

    RegisterRedirectListener(RegisterActivity activity, String account)
    {
        this.activity = activity;
        this.account = account;
    }

    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        String data = ((QBStringDataModel)obj).getData();
        // A null or empty data string ends handling with no redirect and the waiting dialog left
        // as it was.
        if (!TextUtils.isEmpty(data))
        {
            // isAbsolute only checks for a scheme, so a bare path such as reg/next goes to
            // openRedirectWithParams, and that branch does not hide the waiting dialog here.
            if (Uri.parse(data).isAbsolute())
            {
                activity.hideWaitingDialog();
                RegisterActivity.openRedirectUrl(activity, account, data);
                return;
            } else
            {
                RegisterActivity.openRedirectWithParams(activity, account, AppConfig.redirectType, AppConfig.roleTwo, data);
                return;
            }
        } else
        {
            return;
        }
    }
}
