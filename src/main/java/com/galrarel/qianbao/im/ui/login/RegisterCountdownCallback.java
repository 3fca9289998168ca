/*
 * Dialog callback for the register screen that starts the countdown button on success and does
 * nothing on failure.
 */
package com.galrarel.qianbao.im.ui.login;

import com.galrarel.qianbao.im.utils.AlertDialogCallBack;

final class RegisterCountdownCallback
    implements AlertDialogCallBack
{

    final RegisterActivity activity;

    RegisterCountdownCallback(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public final void onFailed()
    {
    }

    public final void onSuccess()
    {
        activity.countDownButton.startCountDown();
    }
}
