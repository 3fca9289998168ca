/*
 * Validates the trade password typed into a PayConfirmDialog when confirm is clicked, and hands it
 * to the dialog's listener.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PayConfirmClickListener implements View.OnClickListener
{
    final PayConfirmDialog dialog;

    PayConfirmClickListener(PayConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        String password = dialog.passwordInput.getEditableText().toString();
        // An empty input, or a password that fails CheckUtil.verifyPayPwd, stops here with a toast
        // and leaves the dialog open for another try.
        if (TextUtils.isEmpty(password))
        {
            ShowUtils.showToast(R.string.input_trade_password);
            return;
        }
        if (!CheckUtil.verifyPayPwd(password))
        {
            ShowUtils.showToast(R.string.password_invalid);
            return;
        }
        // With no listener set, a valid password is dropped and the dialog stays open; the dialog
        // is dismissed only after the listener has been called.
        if (dialog.listener != null)
        {
            dialog.listener.onPasswordConfirmed(password);
            dialog.getDialog().dismiss();
        }
    }
}
