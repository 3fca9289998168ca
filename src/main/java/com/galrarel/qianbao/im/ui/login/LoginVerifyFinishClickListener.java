/*
 * Closes the login verification screen when its view is tapped, after recording the click.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class LoginVerifyFinishClickListener
    implements android.view.View.OnClickListener
{

    final LoginVerifyActivity activity;

    LoginVerifyFinishClickListener(LoginVerifyActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Each click listener here reports the tap to the click tracer before doing its own work.
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
