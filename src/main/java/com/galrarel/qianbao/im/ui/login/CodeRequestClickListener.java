/*
 * Handles a tap on the dialog's code button. It asks the host dialog for a verification code,
 * unless the dialog's isLoading flag is set. In that case it only shows a toast and sends no
 * second request.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CodeRequestClickListener
    implements android.view.View.OnClickListener
{

    final VerifyCodeDialog host;

    CodeRequestClickListener(VerifyCodeDialog host)
    {
        this.host = host;
    }

    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        if (host.isLoading)
        {
            ShowUtils.showToast(host.context, "\u6b63\u5728\u83b7\u53d6");
            return;
        } else
        {
            host.requestCode();
            return;
        }
    }
}
