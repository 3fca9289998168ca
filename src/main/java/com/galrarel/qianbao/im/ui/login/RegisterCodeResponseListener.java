/*
 * Handles a successful response on the register screen: hides the waiting dialog, shows the
 * response's data text as a toast, and starts the countdown on the activity's countdown button.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class RegisterCodeResponseListener
    implements com.android.volley.Response.Listener
{

    final RegisterActivity activity;

    RegisterCodeResponseListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        QBStringDataModel model = (QBStringDataModel)obj;
        activity.hideWaitingDialog();
        ShowUtils.showToast(model.getData());
        activity.countDownButton.startCountDown();
    }
}
