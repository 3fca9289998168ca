/*
 * Handles the appoint dialog shown for a single task. Confirming dismisses the dialog and asks the
 * activity to grab that task, while cancel and back only dismiss it.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.ui.task.dialog.AppointDialog;
import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;

final class GrabTaskDialogListener implements BaseTaskDialog.Callback {
    final GrabTaskActivity activity;
    final AppointDialog appointDialog;
    /**
     * This is the task chosen when the dialog was built, and its id is sent on confirm.
     */
    final TaskItemModel taskItem;

    GrabTaskDialogListener(GrabTaskActivity activity, AppointDialog appointDialog, TaskItemModel taskItem) {
        this.activity = activity;
        this.appointDialog = appointDialog;
        this.taskItem = taskItem;
    }

    @Override
    public void onConfirm() {
        this.appointDialog.dismiss();
        // The dialog is dismissed before the grab starts. Concatenating with "" turns the id into
        // a string, so 42 becomes "42".
        this.activity.grabTask("" + this.taskItem.getTaskId());
    }

    @Override
    public void onCancel() {
        this.appointDialog.dismiss();
    }

    @Override
    public void onBack() {
        this.appointDialog.dismiss();
    }
}
