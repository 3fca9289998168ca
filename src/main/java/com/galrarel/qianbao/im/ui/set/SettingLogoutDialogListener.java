/*
 * Reacts to the logout prompt dialog. Confirming starts a LogoutTask, built around this listener,
 * with no parameters. Cancel and the back key do nothing here.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class SettingLogoutDialogListener implements MyPromptDialog.ClickListener {
    final SettingActivity activity;

    SettingLogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        LogoutTask task = new LogoutTask(this);
        Void[] params = new Void[0];
        // A LogoutTask that is an AsyncTask is started through the instrumentation wrapper, so it
        // can be traced; the plain execute branch covers any other case.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    @Override
    public final void cancelButtonClick(View v) {
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
    }
}
