/*
 * Handles the appointment confirmation prompt: confirming opens the trade password dialog with the
 * stored message, item and index, and every button, back included, closes the prompt when one was
 * given.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class TaskDetailConfirmDialogListener implements MyPromptDialog.ClickListener {

    final DistributionTaskDetailActivity activity;

    final String message;

    final DistributionDetailItem item;

    /**
     * Passed unchanged to the trade password dialog.
     */
    final int index;

    final MyPromptDialog dialog;

    TaskDetailConfirmDialogListener(DistributionTaskDetailActivity taskDetailActivity, String message, DistributionDetailItem item, int index, MyPromptDialog dialog) {

        this.activity = taskDetailActivity;
        this.message = message;
        this.item = item;
        this.index = index;
        this.dialog = dialog;
    }

    @SuppressWarnings("unused")
    @Override
    public final void confirmButtonClick(View view) {

        // The password dialog opens before this prompt is dismissed; the null checks let the
        // listener work when there is no prompt to close.
        DistributionTaskDetailActivity.showTradePasswordDialog(activity, message, item, index);
        if (dialog != null) {
            dialog.dismissDialog();
        }

    }

    @SuppressWarnings("unused")
    @Override
    public final void cancelButtonClick(View view) {

        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @SuppressWarnings("unused")
    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {

        if (dialog != null) {
            dialog.dismissDialog();
        }

    }
}
