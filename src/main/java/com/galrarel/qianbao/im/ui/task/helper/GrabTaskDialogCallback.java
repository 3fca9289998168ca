/*
 * Serves as the callback for the failure dialog. Confirm, cancel and back all just dismiss the
 * dialog, so it has no outcome beyond closing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;
import com.galrarel.qianbao.im.ui.task.dialog.FailedDialog;

final class GrabTaskDialogCallback implements BaseTaskDialog.Callback {
    final GrabTaskActivity activity;
    /**
     * Every callback method dismisses this dialog.
     */
    final FailedDialog failedDialog;

    GrabTaskDialogCallback(GrabTaskActivity activity, FailedDialog failedDialog) {
        this.activity = activity;
        this.failedDialog = failedDialog;
    }

    @Override
    public void onConfirm() {
        this.failedDialog.dismiss();
    }

    @Override
    public void onCancel() {
        this.failedDialog.dismiss();
    }

    @Override
    public void onBack() {
        this.failedDialog.dismiss();
    }
}
