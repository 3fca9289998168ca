/*
 * Handles the receive-task confirmation dialog. Every button dismisses it, and only confirm goes
 * on to the password check, passing the activity's current detail item with the index and amount
 * captured when the dialog was built.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.task.dialog.AppointDialog;
import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;

final class TaskActionCallback implements BaseTaskDialog.Callback {

    TaskActionCallback(DistributionDetailBaseActivity activity, AppointDialog task, int index, float amount) {
        this.activity = activity;
        this.task = task;
        this.index = index;
        this.amount = amount;
    }

    /**
     * 确定
     */
    @Override
    public final void onConfirm() {
        task.dismiss();

        // Dismisses first, then reads detailItem at click time, so it uses whatever the latest
        // detail response stored.
        activity.checkPwdAndGoNext(activity.detailItem, index, amount);
    }

    /**
     * 取消
     */
    @Override
    public final void onCancel() {
        task.dismiss();
    }

    /**
     * 返回
     */
    @Override
    public final void onBack() {
        task.dismiss();
    }

    final DistributionDetailBaseActivity activity;
    final AppointDialog task;
    final int index;
    final float amount;
}
