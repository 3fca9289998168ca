/*
 * Closes the prompt dialog, then starts a sign sub-project login whose callback opens the compass
 * screen on success. The callback reaches the activity through this listener's activity field.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.appstore.SignSubProjectLogin;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class LoginThenCompassClickListener
    implements android.view.View.OnClickListener
{
    final BaoQuanActivity activity;
    final MyPromptDialog dialog;

    LoginThenCompassClickListener(BaoQuanActivity activity, MyPromptDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        dialog.dismissDialog();
        (new SignSubProjectLogin(activity)).setListener(new CompassLoginCallback(this)).startLogin();
    }
}
