/*
 * A dialog callback whose confirm, cancel and back actions each just dismiss the dialog and take
 * no further action.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.task.dialog.AppointDialog;
import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;

final class TaskDismissCallback implements BaseTaskDialog.Callback {
    TaskDismissCallback(DistributionDetailBaseActivity activity, AppointDialog task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onConfirm() {
        // Confirm does nothing beyond closing the dialog, unlike TaskActionCallback.
        task.dismiss();
    }

    @Override
    public void onCancel() {
        task.dismiss();
    }

    @Override
    public void onBack() {
        task.dismiss();
    }

    final DistributionDetailBaseActivity activity;
    final AppointDialog task;
}
