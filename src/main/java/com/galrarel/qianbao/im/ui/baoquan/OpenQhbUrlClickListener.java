/*
 * Closes the prompt and opens the activity's qhbUrl through openUrlWithAuth.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class OpenQhbUrlClickListener
    implements android.view.View.OnClickListener
{
    final BaoQuanActivity activity;
    final MyPromptDialog dialog;

    OpenQhbUrlClickListener(BaoQuanActivity activity, MyPromptDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        dialog.dismissDialog();
        // A null or empty URL is replaced by a fixed default that is written back into the
        // activity field, so later clicks reuse it.
        if (TextUtils.isEmpty(activity.qhbUrl))
        {
            activity.qhbUrl = "https://m-portal.example/j_spring_cas_security_check";
        }
        BaoQuanActivity.openUrlWithAuth(activity, activity.qhbUrl);
    }
}
