/*
 * When the underlying dialog is cancelled, dismisses the MyPromptDialog this listener was built
 * with through dismissDialog. That is the same call its button listener uses.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class OneTimeTaskCancelListener implements DialogInterface.OnCancelListener {
    final OneTimeTaskActivity activity;
    final MyPromptDialog dialog;

    OneTimeTaskCancelListener(OneTimeTaskActivity activity, MyPromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.dismissDialog();
    }
}
