/*
 * Button and back-key callbacks for a prompt dialog on the one-time task screen. Confirm, cancel
 * and back all dismiss the dialog and do nothing else.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class OneTimeTaskDialogListener implements MyPromptDialog.ClickListener {
    final OneTimeTaskActivity activity;
    final MyPromptDialog dialog;

    OneTimeTaskDialogListener(OneTimeTaskActivity activity,
            MyPromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Confirm only dismisses here, unlike TaskCancelDialogListener, whose confirm also starts a
     * cancellation.
     */
    @Override
    public final void confirmButtonClick(View view) {
        dialog.dismissDialog();
    }

    @Override
    public final void cancelButtonClick(View view) {
        dialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
        dialog.dismissDialog();
    }
}
