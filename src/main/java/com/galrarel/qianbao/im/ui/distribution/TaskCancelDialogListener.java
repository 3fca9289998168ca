/*
 * Listener for the cancel-appointment prompt on the task detail screen. Confirm starts the
 * cancellation of the bound item; cancel and the back key only close the prompt.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class TaskCancelDialogListener implements MyPromptDialog.ClickListener {
    final DistributionTaskDetailActivity activity;
    final DistributionDetailItem item;
    final MyPromptDialog dialog;
    TaskCancelDialogListener(DistributionTaskDetailActivity activity,
            DistributionDetailItem item,
            MyPromptDialog dialog) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }
    @Override
    public final void confirmButtonClick(View view) {
        // The cancellation request starts before the dialog is dismissed.
        DistributionTaskDetailActivity.cancelAppoint(activity, item);
        // Every path checks dialog for null, so a listener built without a dialog still starts the
        // cancellation on confirm.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public final void cancelButtonClick(View view) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
