/*
 * Button handler for the AppointDialog on TaskHelperHomeFragment. Every button closes the dialog
 * first. Only confirm then calls loadReserveTask; cancel and back stop there.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.task.dialog.AppointDialog;
import com.galrarel.qianbao.im.ui.task.dialog.BaseTaskDialog;

final class OrderDialogListener implements BaseTaskDialog.Callback {

    final TaskHelperHomeFragment fragment;

    final AppointDialog dialog;

    OrderDialogListener(TaskHelperHomeFragment fragment, AppointDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
        // 确定
        TaskHelperHomeFragment.loadReserveTask(fragment);
    }

    @Override
    public final void onCancel() {
        // 取消
        dialog.dismiss();
    }

    @Override
    public final void onBack() {
        // 返回
        dialog.dismiss();
    }

}
