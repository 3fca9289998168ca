/*
 * Click handler on a prompt dialog that records the click, dismisses the dialog and then starts
 * the task home screen from the owning activity.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.task.TaskBigHomeActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class TaskHomeClickListener
    implements android.view.View.OnClickListener
{
    final BaoQuanActivity activity;
    final MyPromptDialog dialog;

    TaskHomeClickListener(BaoQuanActivity activity, MyPromptDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        dialog.dismissDialog();
        TaskBigHomeActivity.start(activity);
    }
}
